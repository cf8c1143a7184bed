package app.media;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dranono.mars.ui.wallet.CollectionAty;

/**
 * Loads the next page of a collection when the list is scrolled to its last row (see PagingListener).
 */
public class CollectionPagingListener extends PagingListener {

    private CollectionAty callback;

    public CollectionPagingListener(LinearLayoutManager layoutManager) {
        super(layoutManager);
    }

    public void setCallback(CollectionAty callback) {
        this.callback = callback;
    }

    @Override
    protected void requestPage(int loadedPages) {
        // CollectionAty is given the last page loaded and requests the one after it.
        callback.loadPage(loadedPages);
    }
}
