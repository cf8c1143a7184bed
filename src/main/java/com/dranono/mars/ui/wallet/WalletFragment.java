/*
 * Draws the wallet header (avatar, nickname, owner id and unread badge) from the user stored in
 * MMKV under "user_info" and hosts a CollectibleFragment in R.id.walletContent. onResume,
 * onHiddenChanged and any String posted on EventBus re-read that user. With no user they blank the
 * header; with a user they draw the stored fields and ask UserViewModel for fresh data. A SUCCESS
 * result is written back to MMKV and redraws the badge. The header views are static fields so that
 * CollectibleFragment can blank them through clearHeader without holding this instance. Tapping
 * the avatar or the title background opens the user center.
 */
package com.dranono.mars.ui.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.ui.common.BaseResultFragment;
import com.dranono.mars.ui.main.MainActivity;
import com.dranono.mars.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;

import app.media.ClickThrottle;
import app.network.Resource;
import app.viewmodel2.UserViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletFragment extends BaseResultFragment implements View.OnClickListener {
    /**
     * Static so that clearHeader can reach them; each bindViews call points them at the most
     * recently inflated view.
     */
    private static CircleImageView avatarView;
    private static TextView walletNameView;
    private static TextView walletNumView;
    private static TextView unreadNumView;

    private AppCompatTextView collectibleTextView;
    private View titleBg;

    /**
     * Created in onCreateView by observeWalletInfo; loadWalletInfo dereferences it.
     */
    private UserViewModel walletViewModel;
    private MainActivity mainActivity;
    private CollectibleFragment collectibleFragment;
    private int screenWidth;
    private MMKV mmkv;
    /**
     * Null means logged out. It is overwritten from MMKV in onCreate, onResume and
     * onHiddenChanged, and by each SUCCESS result.
     */
    private UserInfo userInfo;

    private void bindViews(View rootView) {
        avatarView = rootView.findViewById(R.id.accountImageView);
        collectibleTextView = rootView.findViewById(R.id.collectibleTV);
        unreadNumView = rootView.findViewById(R.id.un_read_num_tv);
        walletNameView = rootView.findViewById(R.id.wallet_name_tv);
        walletNumView = rootView.findViewById(R.id.wallet_num_tv);
        titleBg = rootView.findViewById(R.id.title_bg);
    }

    private void loadWalletInfo() {
        // Needs userInfo and walletViewModel to be non-null. Every caller checks userInfo first,
        // and onCreateView creates the view model.
        walletViewModel.loadUserInfo(userInfo.getUsername());
    }

    private void observeWalletInfo() {
        walletViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // Observed with the view's lifecycle owner, so results reach handleWalletResult only while
        // a view exists. The observer is removed with the view and added again on the next
        // onCreateView.
        walletViewModel.getUserInfo().observe(getViewLifecycleOwner(), this::handleWalletResult);
    }

    /**
     * Null checks allow calling this before any view is bound. It keeps the same blank state as
     * the logged-out branches of onResume and onHiddenChanged.
     */
    public static void clearHeader() {
        if (avatarView != null) {
            avatarView.setImageResource(R.mipmap.ic_account);
        }
        if (walletNameView != null) {
            walletNameView.setText("");
        }
        if (walletNumView != null) {
            walletNumView.setText("");
        }
        if (unreadNumView != null) {
            unreadNumView.setVisibility(View.GONE);
        }
    }

    private void handleWalletResult(Resource<UserInfo> resource) {

        // Statuses other than SUCCESS and FAILED are ignored here.
        switch (resource.status) {
            case SUCCESS:
                UserInfo user = resource.data;
                // Stores the fresh user under "user_info", where onResume, onHiddenChanged and CollectibleFragment
                // read it next, and draws the badge from it.
                MMKV.defaultMMKV().encode("user_info", user);
                userInfo = user;
                // Only the badge is redrawn; the name, number and avatar keep what was drawn from
                // the earlier stored copy until the next onResume or onHiddenChanged.
                updateUnreadBadge();
                break;
            case FAILED:
                Toast.makeText(getContext(), resource.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * onCreate reads these arguments back by the same keys.
     */
    public static WalletFragment newInstance(UserInfo userInfo, int screenWidth) {
        WalletFragment fragment = new WalletFragment();
        Bundle b = new Bundle();
        b.putParcelable("user_info", userInfo);
        b.putInt("screen_width", screenWidth);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initData() {
        // All three views share this listener; onClick acts only on the avatar and title ids.
        collectibleTextView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        titleBg.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        mmkv = MMKV.defaultMMKV();
        // Read fresh on each resume, so a user stored or removed elsewhere shows here.
        userInfo = mmkv.decodeParcelable("user_info", UserInfo.class);
        if (userInfo == null) {
            avatarView.setImageResource(R.mipmap.ic_account);
            walletNameView.setText("");
            walletNumView.setText("");
            unreadNumView.setVisibility(View.GONE);
        } else {
            // The request starts first, and the lines below draw the stored copy meanwhile; the
            // result later redraws only the badge.
            loadWalletInfo();
            // Example: a count of 3 shows a badge reading "3", while 0 or a negative count hides
            // it; updateUnreadBadge uses the same rule.
            if (userInfo.getUnOptCount() > 0) {
                unreadNumView.setText("" + userInfo.getUnOptCount());
                unreadNumView.setVisibility(View.VISIBLE);
            } else {
                unreadNumView.setVisibility(View.GONE);
            }

            walletNameView.setText(userInfo.getNickname());
            // Draws the label string, then " : ", then the owner id, so an owner id of 1024 gives
            // "label : 1024".
            walletNumView.setText(getString(R.string.mars_name_tv) + " : " + userInfo.getOwnerId());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // userInfo here is the MMKV value read in onCreate. Null shows the default avatar.
        if (userInfo != null) {
            // Glide is tied to the activity, and a failed load shows the default avatar.
            Glide.with(mainActivity)
                    .load(userInfo.getAvatarUrl())
                    .error(R.mipmap.ic_account)
                    .into(avatarView);
        } else {
            avatarView.setImageResource(R.mipmap.ic_account);

        }
        // initData needs the views bound by onCreateView, which has already run by this point.
        initData();
        // The field guard adds the child only once per instance, even if onActivityCreated runs again.
        if (collectibleFragment == null) {
            // The child gets the same userInfo and screenWidth this fragment holds.
            collectibleFragment = CollectibleFragment.newInstance(userInfo, screenWidth);
            startFragmentForResult(R.id.walletContent, collectibleFragment);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mmkv = MMKV.defaultMMKV();
        Bundle args = getArguments();
        // The cast throws ClassCastException unless getActivity() returns a MainActivity or null;
        // Glide and onClick use the result.
        mainActivity = (MainActivity) getActivity();
        // Without arguments or an activity, screenWidth stays 0 and no EventBus registration
        // happens.
        if (args != null && getActivity() != null) {
            userInfo = args.getParcelable("user_info");
            // The bundle value is replaced by the stored user, so only screenWidth ends up coming
            // from the arguments.
            userInfo = mmkv.decodeParcelable("user_info", UserInfo.class);
            screenWidth = args.getInt("screen_width");
            //注册事件接收器
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.wallet_fragment, container, false);
        bindViews(fragmentView);
        // Created here, before onResume or onHiddenChanged can call loadWalletInfo, which dereferences
        // walletViewModel.
        observeWalletInfo();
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

        if (v.getId() == R.id.accountImageView || v.getId() == R.id.title_bg) {
            mainActivity.openUserCenter();
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateUnreadBadge() {
        // Null hides the badge.
        if (userInfo == null) {
            unreadNumView.setVisibility(View.GONE);
            return;
        }
        if (userInfo.getUnOptCount() > 0) {
            unreadNumView.setText("" + userInfo.getUnOptCount());
            unreadNumView.setVisibility(View.VISIBLE);
        } else {
            unreadNumView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetUI(String s) {
        // The true flag only reaches super; onHiddenChanged re-reads and redraws regardless of it.
        onHiddenChanged(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        mmkv = MMKV.defaultMMKV();
        // Unlike onResume, this logged-in branch also reloads the avatar through Glide, and it
        // starts the request after drawing the text.
        userInfo = mmkv.decodeParcelable("user_info", UserInfo.class);
        if (userInfo == null) {
            avatarView.setImageResource(R.mipmap.ic_account);
            walletNameView.setText("");
            walletNumView.setText("");
            unreadNumView.setVisibility(View.GONE);
        } else {
            Glide.with(mainActivity)
                    .load(userInfo.getAvatarUrl())
                    .error(R.mipmap.ic_account)
                    .into(avatarView);
            walletNameView.setText(userInfo.getNickname());
            walletNumView.setText(getString(R.string.mars_name_tv) + " : " + userInfo.getOwnerId());
            loadWalletInfo();
        }
    }
}
