/*
 * Home fragment that shows the user's avatar, an unread-count badge and a background GIF that
 * plays once. Each time it resumes, becomes shown or hidden, or receives a String event on the
 * default EventBus, it re-reads the cached user from MMKV under "user_info". It then asks
 * UserViewModel to reload that user. UserInfoObserver stores the reloaded user back under the same
 * key and calls updateUnreadBadge. Clicks either hand off to MainActivity or open
 * NFCExplainActivity. Lifecycle order matters: onCreate reads the arguments and registers with
 * EventBus, onCreateView binds the views and the view model, and onActivityCreated sets the avatar
 * and the click listeners.
 */
package com.dranono.mars.ui.nfc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.ui.common.BaseResultFragment;
import com.dranono.mars.ui.main.MainActivity;
import com.dranono.mars.widget.CenterTextView;
import com.dranono.mars.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.tencent.mmkv.MMKV;

import app.media.ClickThrottle;
import app.viewmodel2.UserViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NfcFragment extends BaseResultFragment implements View.OnClickListener {
    /**
     * Starts as the user passed in the arguments, then is replaced by the MMKV copy on each
     * loadUserInfo; it is null when nothing is cached.
     */
    private UserInfo userInfo;
    /**
     * Cast from getActivity() in onCreate; clicks and avatar loads call into it, so the host must
     * be a MainActivity.
     */
    private MainActivity mainActivity;
    private CircleImageView avatarImage;
    private LinearLayout authenticateLayout;
    private ImageView explainIv,nfcBgImg;
    private TextView unreadNumTv;
    private MMKV mmkv;
    private UserViewModel viewModel;

    private void initViews(View view) {
        nfcBgImg = view.findViewById(R.id.bg_nfc_img);
        avatarImage =  view.findViewById(R.id.accountImageView);
        CenterTextView authenticateTv = view.findViewById(R.id.authenticateTV);
        authenticateLayout = view.findViewById(R.id.authenticateLayout);
        unreadNumTv= view.findViewById(R.id.un_read_num_tv);
        explainIv = view.findViewById(R.id.explainTV);
    }


    /**
     * Relies on userInfo being non-null, which loadUserInfo checks before calling it; the reply
     * arrives through UserInfoObserver.
     */
    private void checkAuthStatus() {
        viewModel.loadUserInfo(userInfo.getUsername());
    }

    /**
     * create the viewModel and attach the Observer
     */
    private void initViewModel() {
        // Both the view model and the observer are scoped to the fragment, not its view, so the
        // observer stays attached until the fragment is destroyed.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        viewModel.getUserInfo().observe(this, new UserInfoObserver(this));
    }

    private void loadUserInfo() {
        mmkv = MMKV.defaultMMKV();
        // The cached user overrides whatever came from the arguments; with no cached user the
        // default avatar is shown, the badge is hidden and no reload is requested.
        userInfo = mmkv.decodeParcelable("user_info", UserInfo.class);
        if (userInfo == null) {
            avatarImage.setImageResource(R.mipmap.ic_account);
            unreadNumTv.setVisibility(View.GONE);
            return;
        }
        Glide.with(mainActivity)
                .load(userInfo.getAvatarUrl())
                .error(R.mipmap.ic_account)
                .into(avatarImage);
        // The badge is first drawn from the cached count, then redrawn when the reload result
        // reaches UserInfoObserver.
        checkAuthStatus();
        updateUnreadBadge();
    }

    private void loadBackground() {
        // The bundled GIF is reloaded on every call, so with the listener setting one loop it
        // replays once per resume or reshow.
        RequestBuilder<GifDrawable> requestBuilder =
                Glide.with(this)
                        .asGif()
                        .load(R.drawable.bg_init_app);
        requestBuilder.listener(new GifLoopListener(this));
        requestBuilder.into(nfcBgImg);
    }

    public static NfcFragment newInstance(UserInfo userInfo) {
        NfcFragment fragment = new NfcFragment();
        Bundle args = new Bundle();
        // Stored under the same "user_info" key that onCreate reads back.
        args.putParcelable("user_info", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetTextI18n")
    final void updateUnreadBadge() {
        if (userInfo == null) {
            unreadNumTv.setVisibility(View.GONE);
            return;
        }
        // A count of 3 shows "3"; zero or a negative count hides the badge.
        if (userInfo.getUnOptCount() > 0) {
            unreadNumTv.setText(userInfo.getUnOptCount() + "");
            unreadNumTv.setVisibility(View.VISIBLE);
        } else {
            unreadNumTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBackground();
        loadUserInfo();
    }

    @Override
    public void initData() {
        avatarImage.setOnClickListener(this);
        authenticateLayout.setOnClickListener(this);
        explainIv.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before onResume, so it uses the argument user; onResume then replaces it with the
        // MMKV copy.
        if (userInfo != null) {
            Glide.with(mainActivity)
                    .load(userInfo.getAvatarUrl())
                    .error(R.mipmap.ic_account)
                    .into(avatarImage);
        } else {
            avatarImage.setImageResource(R.mipmap.ic_account);
        }
        // Listeners are attached here, after onCreateView has bound the views they go on.
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mainActivity = (MainActivity) getActivity();

        // Registration only happens when arguments and a host activity are present.
        if (bundle != null && getActivity() != null) {
            userInfo = bundle.getParcelable("user_info");
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.nfc_fragment, container, false);
        initViews(root);
        initViewModel();
        mmkv = MMKV.defaultMMKV();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped before any handler runs.
        if (!ClickThrottle.isClickAllowed()) return;
        if (v.getId() == R.id.accountImageView) {
            mainActivity.openUserCenter();
        } else if (v.getId() == R.id.authenticateLayout) {
            mainActivity.startNfcRead();
        } else if (v.getId() == R.id.explainTV) {
            this.startActivity(new Intent(getActivity(), NFCExplainActivity.class));
        }
    }

    /**
     * Any String posted to the default EventBus triggers a reload; MAIN delivery is needed because
     * the views are touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetUI(String event) {
        loadUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The background restarts only when the fragment becomes visible, but the user is reloaded
        // on both hide and show.
        if (!hidden) {
            loadBackground();
        }
        loadUserInfo();
    }
}
