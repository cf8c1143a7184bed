/*
 * Shows SkcNftProList entries with a layout id chosen by the caller, leaving inflation and filling
 * to NftProViewHolder. The adapter works on the list it was given: replaceItems clears it and
 * copies the new entries in, addItems appends, and both refresh the whole list. getItems returns
 * that same list object.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.entity.SkcNftProList;

import java.util.List;

public class NftProAdapter extends RecyclerView.Adapter<NftProViewHolder> {
    private final List<SkcNftProList> items;//数据列表  list of data

    private int layoutId;

    public NftProAdapter(List<SkcNftProList> items, int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
    }

    public List<SkcNftProList> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull NftProViewHolder holder, int position) {
        SkcNftProList item = items.get(position);
        holder.bind(item);
    }

    @NonNull
    @Override
    public NftProViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return NftProViewHolder.create(parent, layoutId);
    }

    public void replaceItems(List<SkcNftProList> items) {
        // Clears and refills the same list object, so the constructor's list must be modifiable
        // and non-null and every holder of it sees the change; passing the adapter's own list here
        // leaves it empty.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void addItems(List<SkcNftProList> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
