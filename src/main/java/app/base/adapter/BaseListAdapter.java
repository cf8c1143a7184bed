package app.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.base.ui.recycler.listener.OnItemClickListener;

import java.util.List;

/**
 * A list adapter with one item layout. Subclasses give the layout and fill a row from its item in
 * convert. The list passed in is kept, not copied, so addData changes the caller's list too.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private List<T> data;
    private OnItemClickListener onItemClickListener;

    public BaseListAdapter(List<T> data) {
        this.data = data;
    }

    protected abstract int getLayoutId();

    protected abstract void convert(BaseViewHolder helper, T item);

    /**
     * Called instead of convert for an update that carries payloads.
     */
    protected abstract void convertPayloads(BaseViewHolder helper, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        // The position is read when the tap happens, so it is the row's current one.
        view.setOnClickListener(v -> onItemClick(holder));
        return holder;
    }

    private void onItemClick(BaseViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            convertPayloads(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setNewData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, for the next page of a paged list.
     */
    public void addData(List<T> newData) {
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
