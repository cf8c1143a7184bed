/*
 * Shows the wallet's collectibles area as either a login prompt or a tabbed product pager,
 * depending on whether MMKV holds a user under "user_info". onActivityCreated, onResume,
 * onHiddenChanged and any String posted on EventBus each lead to refreshContent, and all but
 * onActivityCreated re-read that user first. refreshContent toggles the two layouts and, on the
 * first logged-in pass of a view, builds the pager of ProductListFragment pages and the tab
 * mediator. A page whose request reports an invalid session calls onSessionInvalid, which blanks
 * WalletFragment's static header and shows the login layout. onDestroyView drops the pager list
 * and the mediator so that the next view builds its own.
 */
package com.dranono.mars.ui.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.dranono.mars.R;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.ui.common.BaseResultFragment;
import com.dranono.mars.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.mmkv.MMKV;

import app.adapter.FragmentTabAdapter;
import app.media.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectibleFragment extends BaseResultFragment implements View.OnClickListener {
    /**
     * One title per pager page, read by index in configureTab, so its length must match the number
     * of entries added to fragments (one).
     */
    private static final int[] tabTitles = {
            R.string.owned
    };

    private TabLayout tabLayout;
    private ViewPager2 viewPager;

    // 是否登录布局
    private View noLoginLayout;
    private View loggedLayout;
    private AppCompatButton loginButton;

    /**
     * Read from the "screen_width" argument and passed on to each page; stays 0 when onCreate
     * found no arguments or no activity.
     */
    private int screenWidth;
    /**
     * Null means logged out. onCreate replaces the bundle value with the MMKV value, and onResume
     * and onHiddenChanged read MMKV again.
     */
    private UserInfo userInfo;
    /**
     * Set in onCreate; onClick needs it to open the login dialog.
     */
    private MainActivity mainActivity;
    private MMKV mmkv;
    /**
     * Null until the first logged-in refresh of a view and again after onDestroyView; non-null
     * works as the "pager built" flag.
     */
    private List<Fragment> fragments;
    private TabLayoutMediator tabLayoutMediator;

    /**
     * Runs from onCreateView, so every method that touches these views needs onCreateView to have
     * run first.
     */
    private void bindViews(View rootView) {
        noLoginLayout = rootView.findViewById(R.id.noLoginLayout);
        loginButton = rootView.findViewById(R.id.loginBtn);
        loggedLayout = rootView.findViewById(R.id.loggedLayout);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager2);
    }

    private void setupViewPager(){
        // refreshContent runs from onActivityCreated, onResume and onHiddenChanged. This guard keeps each later pass on the same
        // view from replacing the adapter and creating a new child list.
        if(fragments != null) return;
        fragments = new ArrayList<>();
        // The single page lists products of type "Owned", which that page passes to its view model
        // on every load.
        fragments.add(ProductListFragment.newInstance(screenWidth,"Owned"));

        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(this, fragments);
        viewPager.setAdapter(fragmentTabAdapter);
    }

    private void setupTabLayout() {
        // Built once per view, for the same reason as the pager guard. onDestroyView detaches it.
        if (tabLayoutMediator == null) {
            // The false argument turns off auto-refresh, so the tabs are not rebuilt when the
            // adapter's data changes later; configureTab runs for each position when the mediator
            // attaches.
            tabLayoutMediator = new TabLayoutMediator(tabLayout,viewPager,false,this::configureTab);
            tabLayoutMediator.attach();
        }
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        // Inflated with no root, so the tab layout's own root layout params are not applied before
        // it becomes the tab's custom view.
        View view = getLayoutInflater().inflate(R.layout.collectible_tab,null);
        AppCompatTextView textView = view.findViewById(R.id.tabTV);
        textView.setText(tabTitles[position]);
        tab.setCustomView(view);
    }

    /**
     * Packs the user and width into arguments so that they survive re-creation; onCreate reads
     * them back by the same keys.
     */
    public static CollectibleFragment newInstance(UserInfo info, int screenWidth) {
        CollectibleFragment fragment = new CollectibleFragment();
        Bundle b = new Bundle();
        b.putParcelable("user_info", info);
        b.putInt("screen_width" ,screenWidth);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void initData() {
        // Needs bindViews to have run; onActivityCreated comes after onCreateView, so loginButton
        // is already set.
        loginButton.setOnClickListener(this);
    }

    /**
     * Called by a ProductListFragment page after it has cleared the session. It switches layouts
     * without re-reading MMKV.
     */
    public void onSessionInvalid() {
        WalletFragment.clearHeader();
        showLoggedOut();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener goes on first, then refreshContent runs with the userInfo that onCreate
        // read.
        initData();
        refreshContent();
    }

    /**
     * Null user shows the login layout. Otherwise the pager and mediator are built on the first
     * logged-in pass of each view only. viewPager gets its adapter before the mediator is created over it.
     */
    private void refreshContent() {
        if (userInfo != null) {
            showLoggedIn();
            setupViewPager();
            setupTabLayout();
        } else {
            showLoggedOut();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Throws ClassCastException unless getActivity() returns a MainActivity or null.
        mainActivity = (MainActivity) getActivity();
        // Without arguments or an activity nothing is read and no EventBus registration happens,
        // so resetUI never fires for this instance and userInfo stays null until onResume.
        if (args != null && mainActivity != null) {
            userInfo = args.getParcelable("user_info");
            screenWidth = args.getInt("screen_width");
            mmkv = MMKV.defaultMMKV();
            userInfo = mmkv.decodeParcelable("user_info", UserInfo.class);
            //注册事件接收器
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a user stored or removed while another screen was in front
        // shows here.
        mmkv = MMKV.defaultMMKV();
        userInfo = mmkv.decodeParcelable("user_info", UserInfo.class);
        refreshContent();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.collectible_fragment, container, false);
        bindViews(fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销事件接收器
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // ClickThrottle decides whether a rapid repeat click is dropped.
        if (!ClickThrottle.isClickAllowed())
            return;

        if (v.getId() == R.id.loginBtn) {
            mainActivity.showLoginDialog();
        }
    }

    /**
     * Any String posted on the bus triggers this, and the payload is ignored. It re-runs onHiddenChanged(true),
     * which re-reads the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetUI(String s) {
        onHiddenChanged(true);
    }

    private void showLoggedOut() {
        noLoginLayout.setVisibility(View.VISIBLE);
        loggedLayout.setVisibility(View.GONE);
    }

    private void showLoggedIn() {
        noLoginLayout.setVisibility(View.GONE);
        loggedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden flag is only passed to super; showing and hiding both re-read the user and
        // refresh.
        mmkv = MMKV.defaultMMKV();
        userInfo = mmkv.decodeParcelable("user_info", UserInfo.class);
        refreshContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when this view never had a logged-in pass.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        // The next view gets its own adapter and mediator.
        tabLayoutMediator = null;
        fragments = null;
    }
}
