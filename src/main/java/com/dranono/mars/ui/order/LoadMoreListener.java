/*
 * Loads the next page of orders when the fragment's list is scrolled to its bottom, by advancing
 * the fragment's paging fields and asking its view model for that page.
 */
package com.dranono.mars.ui.order;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class LoadMoreListener extends RecyclerView.OnScrollListener {
     final OrderListFragment fragment;
     LoadMoreListener(OrderListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //滑动到底部且还有未加载的数据时加载下一页
        if (!recyclerView.canScrollVertically(1)) {
            if (fragment.loadedCount < fragment.total) {
                fragment.page += 1;
                // Counted before the response arrives; with total 45 it goes 20→40 on page 2, then
                // 40→60 on page 3, and 60 ≥ 45 stops further requests.
                fragment.loadedCount += fragment.pageSize;
                fragment.progressBar.setVisibility(View.VISIBLE);
                fragment.viewModel.loadOrderList(fragment.orderType, fragment.page, fragment.pageSize);
            }
        }
    }
}
