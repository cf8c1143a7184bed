package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;
import com.dranono.mars.entity.PayWay;
import com.bumptech.glide.Glide;

import app.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * Payment options: logo, name and a check mark. The check follows each PayWay's checked flag, which
 * setSelectedIndex sets on one option and clears on the others. A tap only reports the option;
 * the caller decides and calls setSelectedIndex.
 */
public class PayWayAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<PayWay> payWays;
    private OnItemSelectedListener listener;

    public PayWayAdapter(List<PayWay> payWays) {
        this.payWays = payWays;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_way_list_item_layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        PayWay payWay = payWays.get(position);
        ImageView logoImg = (ImageView) holder.getView(R.id.payWayIV);
        Glide.with(logoImg.getContext()).load(payWay.getLogo()).into(logoImg);
        ((TextView) holder.getView(R.id.payWayNameTV)).setText(payWay.getPayName());
        ((ImageView) holder.getView(R.id.payWayCheckIV)).setImageResource(payWay.isChecked() ? R.mipmap.ic_pay_checked : R.mipmap.ic_pay_uncheck);
        holder.itemView.setOnClickListener(v -> onItemClick(position, payWay));
    }

    private void onItemClick(int position, PayWay payWay) {
        if (listener != null) listener.onItemSelected(position, payWay);
    }

    @Override
    public int getItemCount() {
        return payWays != null ? payWays.size() : 0;
    }

    /**
     * Replaces the options and redraws every row.
     */
    public void setData(List<PayWay> payWays) {
        this.payWays = payWays;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        for (int i = 0; i < payWays.size(); i++) {
            payWays.get(i).setChecked(i == index);
        }
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped option and its position.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, PayWay payWay);
    }
}
