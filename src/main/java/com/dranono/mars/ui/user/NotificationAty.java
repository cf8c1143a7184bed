/*
 * Shows notifications as a ViewPager2 with one page, a NotificationListFragment for Ownership,
 * under a TabLayout whose tabs use a custom layout with texts from tabTitles. onCreate sets the
 * adapter in initPager before initTabs attaches the TabLayoutMediator, which needs the adapter
 * already in place. The mediator is detached in onDestroy.
 */
package com.dranono.mars.ui.user;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dranono.mars.R;
import com.dranono.mars.ui.common.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.adapter.FragmentTabAdapter;
import app.media.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知列表
 */
public class NotificationAty extends BaseActivity implements View.OnClickListener {
    /**
     * Indexed by tab position in bindTab, so it needs at least as many entries as the pager has
     * fragments.
     */
    private static final int[] tabTitles = new int[]{
            R.string.ownership,
    };
    private AppCompatImageView backIcon;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private TabLayoutMediator tabLayoutMediator;

    private void initTabs(){
        if (tabLayoutMediator == null) {
            // With autoRefresh set to false, the tabs are built once on attach and are not rebuilt
            // when the adapter's data changes.
            tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, false, (tab, position) -> bindTab(tab, position));
        }
        tabLayoutMediator.attach();
    }

    /**
     * 配置ViewPager
     */
    private void initPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NotificationListFragment.newInstance("Ownership"));
        FragmentTabAdapter adapter = new FragmentTabAdapter(this, fragments);
        viewPager.setAdapter(adapter);
        // Disabling the over-scroll mode of the first child view
        View childView = viewPager.getChildAt(0);
        if (childView instanceof RecyclerView) {
            childView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }
    /**
     * 配置Tab
     */
    private void bindTab(TabLayout.Tab tab, int position) {
        //加载循环后渲染每一个Tab视图
        View view = getLayoutInflater().inflate(R.layout.notification_tab, null);
        // The view is inflated without a parent because TabLayout attaches it once it is set as
        // the tab's custom view.
        AppCompatTextView tabText = view.findViewById(R.id.tabTV);
        //按顺序绑定文本
        tabText.setText(tabTitles[position]);
        tab.setCustomView(view);
    }

    @Override
    protected void initViews() {
        backIcon = findViewById(R.id.backIV);
        AppCompatTextView titleText = findViewById(R.id.titleTV);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager2);
    }

    @Override
    protected void initListeners() {
        backIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) { //响应点击
        if (v.getId() == R.id.backIV) {
            onBackPressed();//关闭当前Activity
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.notification_activity);
        initPager();
        initTabs();
    }

    @Override
    protected void onDestroy() {
        // Detaching removes the listeners the mediator placed on the tabs, the pager and the
        // adapter.
        super.onDestroy();
        if(tabLayoutMediator!=null) tabLayoutMediator.detach();
    }
}
