package app.common.base.ui.recycler.listener;

/**
 * Told which row of a list was tapped, as its adapter position.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
