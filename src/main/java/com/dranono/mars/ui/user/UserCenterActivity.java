/*
 * Shows the account screen: profile header, order-status badges, unread notification count and
 * links to other pages. On each onResume, and on each String posted to EventBus, it re-reads
 * UserInfo from MMKV under "user_info". A null value means logged out, which hides the profile,
 * order and address views and sends protected clicks to the login dialog. Order counts flow from
 * OrderViewModel through its LiveData into onOrderTotalResult, which fills three badges. The exit
 * icon and the logout button clear the session and finish this activity through ActivityStack.
 */
package com.dranono.mars.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.entity.OrderTotal;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.ui.address.AddressAty;
import com.dranono.mars.ui.ballot.BallotMainActivity;
import com.dranono.mars.ui.common.BaseActivity;
import com.dranono.mars.ui.login.VerifyCodeLoginDialog;
import com.dranono.mars.ui.order.OrderListAty;
import com.dranono.mars.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;

import app.network.Resource;
import app.media.ActivityHelper;
import app.media.ActivityStack;
import app.media.ClickThrottle;
import app.media.SessionUtils;
import app.viewmodel2.OrderViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Fetched again from MMKV.defaultMMKV on every refresh, so this field is reassigned each time.
     */
    private MMKV mmkv;
    /**
     * Last value read from MMKV. Null stands for logged out, and it decides which clicks open the
     * login dialog.
     */
    private UserInfo userInfo;
    private OrderViewModel userCenterViewModel;

    private AppCompatImageView backIcon;
    private AppCompatImageView topBackgroundPic;
    private LinearLayout orderLayout;
    private AppCompatTextView noLoginTextView;
    private AppCompatTextView viewAllOrderTextView;
    private AppCompatTextView pendingPaymentTextView;
    private AppCompatTextView pendingNoticeTextView;
    private AppCompatTextView deliveredNoticeTextView;
    private AppCompatTextView receivedNoticeTextView;
    private AppCompatTextView toBeShippedTextView;
    private AppCompatTextView toBeReceivedTextView;
    private CircleImageView avatarImage;
    private AppCompatTextView nameTextView;
    private AppCompatTextView ownerIdLabelTextView;
    private AppCompatTextView ownerIdTextView;
    private AppCompatTextView ballotTextView;
    private AppCompatImageView moreIcon;
    private AppCompatTextView notificationTextView;
    private LinearLayout messageLayout;
    private AppCompatTextView securityTextView;
    private AppCompatTextView addressTextView;
    private AppCompatTextView aboutTextView;
    private AppCompatImageView exitIcon;
    private AppCompatButton logoutButton;

    /**
     * Unread-notification badge, filled by updateUnreadBadge and hidden whenever no user is
     * cached.
     */
    private TextView unReadNumTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.user_center_activity);
        // The view model must exist before onResume, because refreshUserState calls
        // loadOrderTotal on it. onCreate always runs first.
        observeOrderTotal();
        mmkv = MMKV.defaultMMKV();
        // Registered here and unregistered in onDestroy, so resetUI gets events only while this
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        backIcon = findViewById(R.id.backIV);
        topBackgroundPic = findViewById(R.id.topBgPic);
        noLoginTextView = findViewById(R.id.noLoginTV);
        avatarImage = findViewById(R.id.avatarIV);
        nameTextView = findViewById(R.id.nameTV);
        ownerIdLabelTextView = findViewById(R.id.ownerIDLabelTV);
        ownerIdTextView = findViewById(R.id.ownerIDTV);
        ballotTextView = findViewById(R.id.ballotTV);
        moreIcon = findViewById(R.id.moreIV);
        notificationTextView = findViewById(R.id.notificationTV);
        securityTextView = findViewById(R.id.securityTV);

        addressTextView = findViewById(R.id.addressTextView);
        aboutTextView = findViewById(R.id.aboutTV);
        exitIcon = findViewById(R.id.exitIV);
        unReadNumTextView = findViewById(R.id.un_read_num_tv);
        messageLayout = findViewById(R.id.msg_layout);
        logoutButton = findViewById(R.id.login_out_tv);
        AppCompatTextView titleTextView = findViewById(R.id.user_center_title_tv);

        viewAllOrderTextView = findViewById(R.id.viewAllOdrTV);
        pendingPaymentTextView = findViewById(R.id.pendingPaymentTV);
        toBeReceivedTextView = findViewById(R.id.toBeReceivedTV);
        toBeShippedTextView = findViewById(R.id.toBeShippedTV);
        orderLayout = findViewById(R.id.user_center_order_layout);
        deliveredNoticeTextView = findViewById(R.id.deliveredNoticeTV);
        receivedNoticeTextView = findViewById(R.id.receivedNoticeTV);
        pendingNoticeTextView = findViewById(R.id.pendingNoticeTV);
    }

    @Override
    protected void initListeners() {
        backIcon.setOnClickListener(this);
        ballotTextView.setOnClickListener(this);
        noLoginTextView.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        nameTextView.setOnClickListener(this);
        ownerIdLabelTextView.setOnClickListener(this);
        ownerIdTextView.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        securityTextView.setOnClickListener(this);
        notificationTextView.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        aboutTextView.setOnClickListener(this);
        exitIcon.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        topBackgroundPic.setOnClickListener(this);
        addressTextView.setOnClickListener(this);
        viewAllOrderTextView.setOnClickListener(this);
        pendingPaymentTextView.setOnClickListener(this);
        toBeShippedTextView.setOnClickListener(this);
        toBeReceivedTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickThrottle.isClickAllowed rejects are ignored before any branch runs, so
        // a fast double tap does not open a page twice.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        if (view.getId() == R.id.backIV) {
            onBackPressed();

        } else if (
                view.getId() == R.id.noLoginTV ||
                        view.getId() == R.id.avatarIV ||
                        view.getId() == R.id.nameTV ||
                        view.getId() == R.id.ownerIDLabelTV ||
                        view.getId() == R.id.ownerIDTV ||
                        view.getId() == R.id.moreIV ||
                        view.getId() == R.id.topBgPic) {
            // 把登录、头像其它事件拦截
            if (userInfo != null) {
                // 编辑用户资料
                startActivityForResult(new Intent(this, UserProfileActivity.class), 259);
            } else {
                // Logged out: every header element in the list above opens the verification-code
                // login dialog instead of the profile editor.
                showLoginDialog();
            }

        } else if (view.getId() == R.id.securityTV) {
            if (userInfo != null) {
                startActivity(new Intent(this, SecurityActivity.class));
            } else {
                showLoginDialog();
            }

        } else if (view.getId() == R.id.msg_layout || view.getId() == R.id.notificationTV) {
            // Notifications, about and ballot open without a login check, unlike profile,
            // security, address and the order entries.
            startActivity(new Intent(this, NotificationAty.class));

        } else if (view.getId() == R.id.aboutTV) {
            startActivity(new Intent(this, AboutActivity.class));

        } else if (view.getId() == R.id.exitIV || view.getId() == R.id.login_out_tv) {
            // The exit icon and the logout button share this path and ask for no confirmation: the
            // session is cleared first, then the activity is finished.
            SessionUtils.clearSession();
            ActivityStack.getInstance().finish(this);

        } else if (view.getId() == R.id.viewAllOdrTV) {
            // The view-all entry passes an empty tag, while the three status entries each pass
            // their own tag under the "orderType" extra.
            openOrderList("");

        } else if (view.getId() == R.id.pendingPaymentTV) {
            openOrderList("waitPay");

        } else if (view.getId() == R.id.toBeReceivedTV) {
            // Mapping to watch: toBeReceivedTV sends "waitRecv" and toBeShippedTV sends
            // "waitSend".
            openOrderList("waitRecv");

        } else if (view.getId() == R.id.toBeShippedTV) {
            openOrderList("waitSend");
        } else if (view.getId() == R.id.addressTextView) {
            if (userInfo != null) {
                startActivity(new Intent(this, AddressAty.class));
            } else {
                showLoginDialog();
            }

        } else if (view.getId() == R.id.ballotTV) {
            startActivity(new Intent(this, BallotMainActivity.class));
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();
        refreshUserState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetUI(String message) {
        //刷新用户信息和未读消息数量
        refreshUserState();
    }

    private void observeOrderTotal() {
        userCenterViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        userCenterViewModel.getOrderTotal().observe(this, r -> {
            onOrderTotalResult(r);
        });
    }

    private void openOrderList(String tag) {
        // Acts as the login gate for every order entry: with no cached user the login dialog opens
        // and no order list starts.
        if (userInfo != null) {
            startActivity(new Intent(this, OrderListAty.class).putExtra("orderType", tag));
        } else {
            showLoginDialog();
        }
    }

    private void onOrderTotalResult(Resource<OrderTotal> resource) {
        // Only SUCCESS updates the badges; any other status leaves them showing their previous
        // counts.
        if (resource.status == Resource.Status.SUCCESS) {
            OrderTotal orderTotal = resource.data;
            // 待付款
            int pendingPayment = orderTotal.getWaitPay();
            // A count of 100 or more shows the notice_max text instead of digits. A count from 1
            // to 99 shows the number, so 7 becomes "7". Zero or below hides the badge.
            if (pendingPayment >= 100) {
                pendingNoticeTextView.setVisibility(View.VISIBLE);
                pendingNoticeTextView.setText(R.string.notice_max);
            } else if (pendingPayment > 0) {
                pendingNoticeTextView.setVisibility(View.VISIBLE);
                pendingNoticeTextView.setText(String.valueOf(pendingPayment));
            } else {
                pendingNoticeTextView.setVisibility(View.GONE);
            }

            // 待发货
            int toBeShipped = orderTotal.getWaitShipment();
            // Same thresholds as the payment badge: 150 shows notice_max, 12 shows "12", 0 hides
            // it. The shipment count drives deliveredNoticeTextView.
            if (toBeShipped >= 100) {
                deliveredNoticeTextView.setVisibility(View.VISIBLE);
                deliveredNoticeTextView.setText(R.string.notice_max);
            } else if (toBeShipped > 0) {
                deliveredNoticeTextView.setVisibility(View.VISIBLE);
                deliveredNoticeTextView.setText(String.valueOf(toBeShipped));
            } else {
                deliveredNoticeTextView.setVisibility(View.GONE);
            }

            // 待收货
            int toBeReceived = orderTotal.getWaitReceive();
            // The receive count drives receivedNoticeTextView by the same rule.
            if (toBeReceived >= 100) {
                receivedNoticeTextView.setVisibility(View.VISIBLE);
                receivedNoticeTextView.setText(R.string.notice_max);
            } else if (toBeReceived > 0) {
                receivedNoticeTextView.setVisibility(View.VISIBLE);
                receivedNoticeTextView.setText(String.valueOf(toBeReceived));
            } else {
                receivedNoticeTextView.setVisibility(View.GONE);
            }
        }
    }

    private void showLoginDialog() {
        VerifyCodeLoginDialog dialog = new VerifyCodeLoginDialog(UserCenterActivity.this);
        dialog.show();
    }

    /**
     * 重新设置所有view
     */
    private void refreshUserState() {
        mmkv = MMKV.defaultMMKV();
        // bindUserInfo reads the same key again and overwrites userInfo with its own result.
        userInfo = mmkv.decodeParcelable("user_info", UserInfo.class);
        bindUserInfo();
        // Order totals are requested even when logged out; the result arrives later through the
        // observer set up in observeOrderTotal.
        userCenterViewModel.loadOrderTotal();

        // Logged-out users get no unread badge and skip the logout button; bindUserInfo has already
        // hidden the logged-in views.
        if (userInfo == null) {
            unReadNumTextView.setVisibility(View.GONE);
            return;
        }

        updateUnreadBadge();
        // bindUserInfo only ever hides the logout button; it is shown here, so for logged-in users
        // its visibility depends on this line running after bindUserInfo.
        logoutButton.setVisibility(View.VISIBLE);
    }

    /**
     * 显示未读通知数量
     */
    @SuppressLint("SetTextI18n")
    private void updateUnreadBadge() {
        // Unlike the order badges, this count has no cap, so 150 shows "150" and 0 or below hides
        // the badge. userInfo must be non-null here, which refreshUserState checks before calling.
        int unopted = userInfo.getUnOptCount();
        if (unopted > 0) {
            unReadNumTextView.setText(unopted + "");
            unReadNumTextView.setVisibility(View.VISIBLE);
        } else {
            unReadNumTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定userInfo里面的数据到视图上
     */
    private void bindUserInfo() {
        mmkv = MMKV.defaultMMKV();
        userInfo = mmkv.decodeParcelable("user_info", UserInfo.class);
        // Both branches set the same profile, order and address views, so moving between logged in
        // and logged out in either direction leaves none of them in the old state.
        if (userInfo != null) {
            noLoginTextView.setVisibility(View.GONE);
            addressTextView.setVisibility(View.VISIBLE);
            orderLayout.setVisibility(View.VISIBLE);
            avatarImage.setVisibility(View.VISIBLE);
            nameTextView.setVisibility(View.VISIBLE);
            ownerIdLabelTextView.setVisibility(View.VISIBLE);
            ownerIdTextView.setVisibility(View.VISIBLE);
            exitIcon.setVisibility(View.VISIBLE);

            String nickname = userInfo.getNickname();
            // TextUtils.isEmpty is also true for null, so a null or empty nickname both show as an
            // empty name.
            nameTextView.setText(TextUtils.isEmpty(nickname) ? "" : nickname);

            String ownerId = userInfo.getOwnerId();
            // A null or empty owner ID shows the to_be_set string instead.
            if (TextUtils.isEmpty(ownerId)) {
                ownerIdTextView.setText(R.string.to_be_set);
            } else {
                ownerIdTextView.setText(ownerId);
            }

            String avatarUrl = userInfo.getAvatarUrl();
            // Glide ties the load to this activity's lifecycle and shows ic_account if loading the
            // avatar fails.
            Glide.with(this).load(avatarUrl).error(R.mipmap.ic_account).into(avatarImage);
        } else {
            avatarImage.setVisibility(View.GONE);
            nameTextView.setVisibility(View.GONE);
            ownerIdLabelTextView.setVisibility(View.GONE);
            ownerIdTextView.setVisibility(View.GONE);
            exitIcon.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
            noLoginTextView.setVisibility(View.VISIBLE);
            orderLayout.setVisibility(View.GONE);
            addressTextView.setVisibility(View.GONE);
        }
    }
}
