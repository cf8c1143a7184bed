/*
 * Shows wallet products as rows inflated from ntf_list_item, each with an image sized itemWidth by
 * itemWidth and a brand label in the given typeface. Width and typeface are fixed per adapter and
 * passed to every new holder. A tap on a row hands the row view and its product to the
 * ProductClickListener, if one is set.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;
import com.dranono.mars.entity.WalletProduct;

import java.util.List;

public class WalletProductAdapter extends RecyclerView.Adapter<WalletProductViewHolder> {
    private final int itemWidth;
    private final List<WalletProduct> products;
    private Typeface typeface;

    /**
     * Package-visible and may be null; it is read at tap time, so setting it later also affects
     * rows already bound.
     */
    ProductClickListener listener;

    public WalletProductAdapter(int itemWidth, List<WalletProduct> products, Typeface typeface) {
        this.itemWidth = itemWidth;
        this.products = products;
        this.typeface = typeface;
    }

    @NonNull
    @Override
    public WalletProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.ntf_list_item, parent, false);
        return new WalletProductViewHolder(view, itemWidth, typeface);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletProductViewHolder holder, int position) {
        WalletProduct item = products.get(position);
        holder.bind(item, position, products.size());
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(WalletProduct item, View v) {
        if (listener != null) listener.onProductClick(v, item);
    }

    public void setListener(ProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return products != null ? products.size() : 0;
    }
}
