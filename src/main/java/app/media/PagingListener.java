package app.media;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled to its last row. After a request no other is
 * made until the list has grown (the page arrived); a page that adds no rows ends the paging until
 * reset. reset() starts again from page 1 (on refresh).
 */
public abstract class PagingListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    /** The pages loaded so far. */
    private int currentPage = 1;

    /** The row count when the last request was made. */
    private int previousTotal = 0;

    /** True while a requested page has not arrived. */
    private boolean loading = true;

    protected PagingListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Hands the screen its page request; loadedPages is the number of pages it has. */
    protected abstract void requestPage(int loadedPages);

    public void reset() {
        currentPage = 1;
        previousTotal = 0;
        loading = true;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = layoutManager.getItemCount();
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && totalItemCount > 0
                && layoutManager.findLastVisibleItemPosition() >= totalItemCount - 1) {
            loading = true;
            requestPage(currentPage);
            currentPage++;
        }
    }
}
