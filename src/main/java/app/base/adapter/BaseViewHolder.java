package app.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a BaseListAdapter. getView looks a view up in the row by its id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns null when the row's layout has no view with this id.
     */
    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
