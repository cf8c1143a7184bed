/*
 * Lists one type of wallet product for the stored user in a two-column grid with pull-to-refresh.
 * onCreate reads the screen width and type from the arguments. onActivityCreated sizes the grid,
 * observes the NftVerifyViewModel product result and starts the first load. Later loads come from
 * a swipe or from a String event on EventBus. handleProductResult turns each Resource into a new
 * adapter, a toast, or a session reset that asks a CollectibleFragment parent to show its login
 * layout. The progress bar shows before each request and hides after each result.
 */
package com.dranono.mars.ui.wallet;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranono.mars.R;
import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.entity.WalletProduct;
import com.dranono.mars.ui.common.BaseResultFragment;
import com.dranono.mars.widget.GridSpacingItemDecoration;
import com.tencent.mmkv.MMKV;

import app.adapter.WalletProductAdapter;
import app.media.SessionUtils;
import app.network.Resource;
import app.viewmodel2.NftVerifyViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductListFragment extends BaseResultFragment {
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private int screenWidth;
    /**
     * Pixel width of one grid cell, computed in setupRecyclerView and passed to every adapter
     * created here; 0 until then.
     */
    private int itemWidth;
    private int spacing;
    /**
     * Sent unchanged to loadProducts and forwarded to CollectionAty as "type"; null when arguments
     * were missing.
     */
    private String productType;
    /**
     * Holds the list from the latest SUCCESS result.
     */
    private List<WalletProduct> products;
    private Typeface typeface;
    private NftVerifyViewModel productViewModel;

    private void bindViews(View rootView) {
        progressBar = rootView.findViewById(R.id.progressBar);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    private void setupRecyclerView() {
        // The span count of 2 matches the 2 given to GridSpacingItemDecoration and the division by
        // 2 in itemWidth.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(layoutManager);

        int width = getResources().getDimensionPixelSize(R.dimen.dot_size);

        spacing = getResources().getDimensionPixelSize(R.dimen.product_grid_spacing);
        // The result floors on integer division. Example: screenWidth 1080, spacing 12, width 8
        // gives (1080 - 96 - 16) / 2 = 484. screenWidth is 0 unless onCreate found arguments, which
        // makes this negative.
        itemWidth = (screenWidth - 4 * 2 * spacing - width * 2) / 2;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
    }

    private void observeProducts() {
        productViewModel = new ViewModelProvider(this).get(NftVerifyViewModel.class);
        // Observed with the fragment itself as the lifecycle owner, so the observer lives until
        // the fragment is destroyed rather than its view.
        productViewModel.getProductsResult().observe(this, this::handleProductResult);
    }

    private void handleProductResult(Resource<BaseRespList<WalletProduct>> resource) {
        // Ends a swipe refresh on every status, including statuses the switch does not handle.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        switch (resource.status) {
            case SUCCESS:
                // Uses resource.data without a null check on SUCCESS; each success builds a new
                // adapter instead of updating the old one.
                products  = resource.data.getItems();
                WalletProductAdapter adapter = new WalletProductAdapter(itemWidth, products,typeface);
                recyclerView.setAdapter(adapter);
                // A tap on a product leads to onProductClick.
                adapter.setListener(this::onProductClick);
                break;
            case FAILED:
                Toast.makeText(getContext(), resource.message, Toast.LENGTH_SHORT).show();
                break;
            case INVALID:
                // The session is cleared first. Only when the parent is a CollectibleFragment are
                // the wallet header blanked and the login layout shown.
                SessionUtils.clearSession();
                if (getParentFragment() instanceof CollectibleFragment) {
                    ((CollectibleFragment) getParentFragment()).onSessionInvalid();
                }
                break;
        }

        // Runs after every status, so the spinner set by reloadProducts, onActivityCreated or
        // resetUI hides once any result arrives.
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void onProductClick(View view, WalletProduct product) {
        // Brand and logo come from the tapped product; the type is this list's productType.
        Intent intent = new Intent(getContext(), CollectionAty.class)
                .putExtra("brand", product.getBrand())
                .putExtra("brand_icon", product.getBrandLogo())
                .putExtra("type", productType);
        startActivity(intent);
    }

    /**
     * The refresh listener is wired only after onActivityCreated sets up productViewModel, so this never runs
     * with it null.
     */
    private void reloadProducts() {
        progressBar.setVisibility(View.VISIBLE);
        productViewModel.loadProducts(productType);
    }

    /**
     * Arguments are read back in onCreate under "screen_width" and "type".
     */
    public static ProductListFragment newInstance(int screenWidth ,String type) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle b = new Bundle();
        b.putInt("screen_width", screenWidth);
        b.putString("type",type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without an activity nothing is set up: productViewModel stays null and no refresh
        // listener is set.
        if (getActivity() == null) return;
        setupRecyclerView();
        observeProducts();

        swipeRefreshLayout.setOnRefreshListener(this::reloadProducts);
        progressBar.setVisibility(View.VISIBLE);
        // First load for this view; the result reaches handleProductResult through the observer
        // set just above.
        productViewModel.loadProducts(productType);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments leave screenWidth 0 and productType null, and skip EventBus
        // registration.
        if (args == null) return;
        screenWidth = args.getInt("screen_width");
        productType = args.getString("type");
        //注册事件接收器
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.recyclerview_fragment, container, false);
        bindViews(fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销事件接收器
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetUI(String s) {

        // With no stored user, an empty adapter clears the old list without a request. With a
        // user, it reloads only once onActivityCreated has created the view model.
        UserInfo user = MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class);
        if (user == null) {
            // Only the adapter is replaced; the products field still holds the last successful
            // list.
            WalletProductAdapter adapter = new WalletProductAdapter(itemWidth, new ArrayList<>(), typeface);
            recyclerView.setAdapter(adapter);
        } else {
            if(productViewModel != null) {
                progressBar.setVisibility(View.VISIBLE);
                productViewModel.loadProducts(productType);
            }
        }
    }


}
