/*
 * Shows one order type's list with paging, pull-to-refresh and a reload on return. onCreate reads
 * the order type and screen width from the arguments, onCreateView binds views, onActivityCreated
 * wires the view model observer, scroll listener and refresh gesture, and onResume issues the
 * load. Every result then goes through handleResult. The paging fields are package-private because
 * LoadMoreListener reads and advances them directly.
 */
package com.dranono.mars.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranono.mars.R;
import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.entity.OrderDetail;

import app.adapter.OrderListAdapter;
import app.network.Resource;
import app.viewmodel2.OrderViewModel;

import java.util.List;

public class OrderListFragment extends Fragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar; //分页数据加载时显示的进读条

    private int screenWidth;
    String orderType;
    int page = 1;
    int pageSize = 20;
    int total; //后台查询的总条数
    /**
     * Starts at one page's worth because the first load is counted before it returns; refresh and
     * onResume reset it the same way.
     */
    int loadedCount = 20; //已加载的数量

    OrderViewModel viewModel;
    private OrderListAdapter adapter;
    /**
     * Holds the first page's list after a fresh load; null means the next successful result
     * replaces the adapter's data instead of appending to it.
     */
    private List<OrderDetail> orders;

    private void initViews(View v) {
        progressBar = v.findViewById(R.id.progressBar);
        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout);
        recyclerView = v.findViewById(R.id.recyclerView);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new LoadMoreListener(this));
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        // Observing with the view lifecycle owner stops results being delivered once the
        // fragment's view is destroyed.
        viewModel.getOrderListResult().observe(getViewLifecycleOwner(), resource -> {
            handleResult(resource);
        });
    }

    private void handleResult(Resource<BaseRespList<OrderDetail>> resource) {
        // Any result ends a pull-to-refresh spinner, whatever its status.
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        switch (resource.status) {
            case SUCCESS:
                BaseRespList<OrderDetail> baseRespList = resource.data;
                total = baseRespList.getTotal();
                // A total of zero gives a new adapter with a null list, and orders stays null, so
                // a later result still replaces rather than appends.
                if (total == 0) {
                    adapter = new OrderListAdapter(screenWidth, null);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(detail -> openDetail(detail));
                    break;
                }
                List<OrderDetail> list = baseRespList.getItems();
                if (orders == null) {
                    // An existing adapter is reused with the new first page; one is created only
                    // when none exists yet.
                    if (this.adapter != null) {
                        this.adapter.setData(list);
                    } else {
                        this.adapter = new OrderListAdapter(screenWidth, list);
                        recyclerView.setAdapter(adapter);
                        // 监听
                        adapter.setOnItemClickListener(detail -> {
                            openDetail(detail);
                        });
                    }
                    orders = list;
                } else {
                    //因为获取的数据是分页机制，所以adapter也是分页的
                    adapter.addData(list);
                }
                break;
            case FAILED:
                Toast.makeText(getContext(), resource.message, Toast.LENGTH_SHORT).show();
                break;
        }
        // The paging progress bar is hidden after every result, including a failure.
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void openDetail(OrderDetail info) {
        Intent intent = new Intent(getContext(), OrderDetailAty.class).putExtra("id", info.getId());
        // On return, onResume reloads all the list shows, a changed order included. (A second
        // reload on the result would append the same page to the list again.)
        startActivityForResult(intent, 5555);
    }

    private void refresh() {
        // Resets paging to page 1 of 20 and clears orders so the reply replaces the shown list.
        page = 1;
        pageSize = 20;
        loadedCount = 20;
        orders = null;
        progressBar.setVisibility(View.VISIBLE);
        viewModel.loadOrderList(orderType, page, pageSize);
    }

    public static OrderListFragment newInstance(int screenWidth, String orderType) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        bundle.putInt("screen_width", screenWidth);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (orders != null) {
            //把已看的数据全部显示出来
            page = 1;
            // Reloads everything already shown as one page: with 60 items on screen it asks for
            // page 1 of size 60, and the next scroll load asks for page 2 of size 60, that is
            // items 61 to 120. The pageSize field falls back to 20 for an empty list.
            pageSize = adapter.getData().size() == 0 ? 20 : adapter.getData().size();
            loadedCount = pageSize;
            orders = null;
            progressBar.setVisibility(View.VISIBLE);
            viewModel.loadOrderList(orderType, page, adapter.getData().size());
        } else {
            // When nothing is held yet, loads with the current page and pageSize, which are 1 and
            // 20 on first show.
            progressBar.setVisibility(View.VISIBLE);
            viewModel.loadOrderList(orderType, page, pageSize);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewModel();
        initRecyclerView();

        // Pull-to-refresh restarts paging from the first page; handleResult stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, orderType stays null and screenWidth stays 0.
        if (bundle == null) return;
        orderType = bundle.getString("orderType");
        screenWidth = bundle.getInt("screen_width");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.recyclerview_fragment, container, false);
        initViews(v);
        return v;
    }
}
