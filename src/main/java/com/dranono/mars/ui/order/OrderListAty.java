/*
 * Hosts four order-list tabs in a ViewPager2 and opens the one matching the orderType extra.
 * onCreate reads the screen width stored in MMKV, binds the back button, builds one
 * OrderListFragment per order type, links the tab strip to the pager and jumps to the requested
 * page without animation. The title array and the fragment list share one order, so tab i is
 * titled for fragment i. The tab mediator is attached after the adapter is set and detached in
 * onDestroy.
 */
package com.dranono.mars.ui.order;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dranono.mars.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.mmkv.MMKV;

import app.adapter.FragmentTabAdapter;
import app.media.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderListAty extends FragmentActivity implements View.OnClickListener {
    private AppCompatImageView backImage;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    private TabLayoutMediator tabLayoutMediator;
    /**
     * Indexed by tab position in onConfigureTab; its order must match the fragments added in
     * setupAdapter.
     */
    private static final int[] tabTitles = {
            R.string.all,
            R.string.pending_payment,
            R.string.to_be_shipped,
            R.string.to_be_received
    };
    private int screenWidth;

    private void initViews() {
        backImage = findViewById(R.id.backImg);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager2);
    }

    private void initPager() {
        if (tabLayoutMediator == null) {
            // The false argument keeps the mediator from rebuilding tabs when the adapter's data
            // changes; each tab gets a custom view inflated from adress_tab holding its title.
            tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, false, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    View tabView = getLayoutInflater().inflate(R.layout.adress_tab, null, false);
                    AppCompatTextView tv = tabView.findViewById(R.id.tabTV);
                    tv.setText(tabTitles[position]);
                    tab.setCustomView(tabView);
                }
            });
        }
        // Attaching needs the pager to have an adapter already, which is why onCreate calls
        // setupAdapter first.
        tabLayoutMediator.attach();
    }

    private void setupAdapter() {
        List<Fragment> fragList = new ArrayList<>();
        // The empty string selects all orders; the other three values match the cases switched on
        // in onCreate.
        fragList.add(OrderListFragment.newInstance(screenWidth, ""));
        fragList.add(OrderListFragment.newInstance(screenWidth, "waitPay"));
        fragList.add(OrderListFragment.newInstance(screenWidth, "waitSend"));
        fragList.add(OrderListFragment.newInstance(screenWidth, "waitRecv"));
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(this, fragList);
        viewPager.setAdapter(fragmentTabAdapter);

        // The first child of a ViewPager2 is its internal RecyclerView; turning off its
        // over-scroll removes the edge glow when swiping past the first or last tab.
        View pagerRecyclerView = viewPager.getChildAt(0);
        if (pagerRecyclerView instanceof RecyclerView) {
            pagerRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    private void initListeners() {
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImg:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setLightStatusBar(this);
        setContentView(R.layout.order_list_activity);
        screenWidth = MMKV.defaultMMKV().decodeInt("screen_width");

        initViews();
        initListeners();

        String orderType;
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no order type to show, so the activity goes back before any
        // adapter or tabs are built.
        if (bundle == null) {
            onBackPressed();
            return;
        }
        orderType = bundle.getString("orderType");

        setupAdapter();
        initPager();
        // An orderType matching none of the cases leaves the pager on its first tab.
        switch (orderType) {
            case "":
                viewPager.setCurrentItem(0,false);
                break;
            case "waitPay":
                viewPager.setCurrentItem(1,false);
                break;
            case "waitSend":
                viewPager.setCurrentItem(2,false);
                break;
            case "waitRecv":
                viewPager.setCurrentItem(3,false);
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tabLayoutMediator != null)
        tabLayoutMediator.detach();
    }
}
