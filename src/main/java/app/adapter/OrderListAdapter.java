/*
 * Feeds order rows to a RecyclerView. The adapter sizes each row's product image once when the row
 * is created and fills its views from the OrderDetail at bind time. setData replaces the list,
 * while addData appends to it in place. A row tap goes to the registered listener, if there is
 * one.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;
import com.dranono.mars.entity.OrderDetail;
import com.bumptech.glide.Glide;

import app.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * Order rows: number and status, then the cover, name, size and colour, and price. The cover is a
 * square a quarter of screenWidth wide. A null list shows no rows.
 */
public class OrderListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * One quarter of this width, by integer division, becomes the image's edge; for example 1080
     * and 1081 both give 270.
     */
    private final int screenWidth;
    private List<OrderDetail> orders;
    private OnOrderClickListener listener;

    public OrderListAdapter(int screenWidth, List<OrderDetail> orders) {
        this.screenWidth = screenWidth;
        this.orders = orders;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item_layout, parent, false);
        // Sizing is done here rather than in onBindViewHolder because every row uses the same edge
        // length.
        ViewGroup.LayoutParams imageLp = view.findViewById(R.id.productImg).getLayoutParams();
        imageLp.width = screenWidth / 4;
        imageLp.height = screenWidth / 4;
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        OrderDetail order = orders.get(position);
        ((TextView) holder.getView(R.id.orderNoTV)).setText(order.getOrderNumber());
        ((TextView) holder.getView(R.id.orderStatusTV)).setText(order.getOrderStatusStr());
        AppCompatImageView productImg = (AppCompatImageView) holder.getView(R.id.productImg);
        Glide.with(productImg.getContext()).load(order.getCover()).into(productImg);
        ((TextView) holder.getView(R.id.productNameTV)).setText(order.getProductName());
        // Size and colour as on the order's detail page, two spaces apart.
        String size = order.getSize();
        // An empty or null size or colour is replaced by a single space, so size M with no colour
        // shows M followed by three spaces.
        String color = order.getColor();
        ((TextView) holder.getView(R.id.paramsTV)).setText((TextUtils.isEmpty(size) ? " " : size) + "  " + (TextUtils.isEmpty(color) ? " " : color));
        ((TextView) holder.getView(R.id.priceTV)).setText(order.getCurrency() + "  " + order.getSellerPrice());
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(v -> onItemClick(order));
    }

    private void onItemClick(OrderDetail order) {
        if (listener != null) listener.onOrderClick(order);
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    public List<OrderDetail> getData() {
        return orders;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setData(List<OrderDetail> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Appends a page to the current list.
     */
    public void addData(List<OrderDetail> page) {
        // start is the old size, so appending 10 orders to 20 notifies positions 20 to 29; the
        // page goes into the same list object that getData returns.
        int start = orders.size();
        orders.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    public void setOnItemClickListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped order.
     */
    public interface OnOrderClickListener {
        void onOrderClick(OrderDetail order);
    }
}
