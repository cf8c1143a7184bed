/*
 * Shows one ballot's details and drives the user's next step for it. initViews reads the ballot ID
 * from the launching intent and observes three view-model results. onResume and EventBus events
 * reload the signed-in user from MMKV and request the details. handleDetailsResult stores the
 * details as JSON on the action button's tag and hands them to bindDetails, which fills the image
 * pager, product rows and HTML body, then picks the button, countdown and pickup views from the
 * subscribe status. Clicks open a BallotSelectNumDialog built from that JSON, its submit callbacks
 * come back here, and a successful submit or a finished countdown reloads the details.
 */
package com.dranono.mars.ui.ballot;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.dranono.mars.R;
import com.dranono.mars.entity.Address;
import com.dranono.mars.entity.BallotDetailsEntity;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.ui.common.BaseResetActivity;
import com.dranono.mars.ui.common.BigPictureListDialog;
import com.dranono.mars.ui.login.VerifyCodeLoginDialog;
import com.dranono.mars.ui.order.OrderDetailAty;
import com.dranono.mars.ui.order.OrderListAty;
import com.dranono.mars.widget.timertv.AKTimerTextView;
import com.tencent.mmkv.MMKV;

import app.adapter.BallotDetailsAdapter;
import app.media.ClickThrottle;
import app.media.DateUtils;
import app.media.DisplayUtils;
import app.network.ImageFitWebViewClient;
import app.network.Resource;
import app.viewmodel2.BallotViewModel;
import app.viewmodel2.ProfileViewModel;
import app.core.base.ui.listener.image.ImageActionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BallotDetailsActivity extends BaseResetActivity implements ImageActionListener, View.OnClickListener, BallotSelectNumDialog.BallotSubmitListener, AKTimerTextView.CountdownCallback {

    private ViewPager2 pager;
    private LinearLayout dotsLayout;

    private AppCompatTextView brandTv;
    private AppCompatTextView productTv;
    private AppCompatTextView priceTv;

    private TextView numTv;
    private TextView colorTv;
    private TextView textureTv;
    private TextView sendTv;

    private TextView cardTitleTv;
    /**
     * Serves both as the register or buy button and as the payment countdown. Its tag holds the
     * latest details as JSON, which onClick passes to the purchase dialog.
     */
    private AKTimerTextView touchTv;
    private TextView endTypeTv;
    /**
     * Counts down to the registration deadline. This activity is its callback, so reaching zero
     * reloads the details.
     */
    private AKTimerTextView countdownTv;

    private LinearLayout numLayout;
    private LinearLayout colorLayout;
    private LinearLayout textureLayout;
    private LinearLayout sendLayout;
    private WebView webView;
    private BallotViewModel ballotViewModel;
    private ProfileViewModel addressViewModel;
    //Adapter
    private BallotDetailsAdapter pagerAdapter;
    /**
     * Read from the "ID" intent extra and sent with every details request.
     */
    private String ballotId;
    private MMKV kv;
    /**
     * Null means no saved user, and onClick then shows the login dialog instead of acting. It is
     * reloaded from the MMKV key "user_info" on resume and on EventBus events.
     */
    private UserInfo userInfo;
    /**
     * The last bound details, which onClick reads the order number from.
     */
    private BallotDetailsEntity details;
    private TextView timeTv;
    private TextView cardRuleTv;
    private TextView addressTv;
    /**
     * The purchase dialog onClick opened most recently, if any. Address results and a successful
     * submit are routed to it.
     */
    private BallotSelectNumDialog purchaseDialog;
    private LinearLayout buttonLayout;
    private ImageView cardImg;
    private TextView timeTitleTv;

    /**
     * Rebuilds one indicator per image, with index 0 white, the rest gray and 5 dp on each side.
     * Three URLs give three dots with the first highlighted, and a null or empty list leaves none.
     */
    private void showDots(ArrayList<String> imgUrls) {
        dotsLayout.removeAllViews();
        if (imgUrls == null) {
            return;
        }
        for (int i = 0; i < imgUrls.size(); i++) {
            AppCompatImageView dot = new AppCompatImageView(BallotDetailsActivity.this);
            if (i == 0) {
                dot.setBackgroundResource(R.drawable.dot_white);
            } else {
                dot.setBackgroundResource(R.drawable.dot_gray);
            }
            // The dot is added before its params are read, because the LinearLayout only assigns
            // LinearLayout.LayoutParams on addView. Before that, getLayoutParams returns null and
            // the cast below would fail.
            dotsLayout.addView(dot);
            LinearLayout.LayoutParams dotLp = (LinearLayout.LayoutParams) dot.getLayoutParams();
            dotLp.leftMargin = DisplayUtils.dpToPx(BallotDetailsActivity.this, 5.0F);
            dotLp.rightMargin = DisplayUtils.dpToPx(BallotDetailsActivity.this, 5.0F);
            dot.setLayoutParams(dotLp);
        }
    }

    /**
     * Each call replaces the adapter with a fresh one, and the dots are rebuilt to match its
     * images.
     */
    private void setupPager(ArrayList<String> imgUrls) {
        pagerAdapter = new BallotDetailsAdapter(imgUrls);
        pager.setAdapter(pagerAdapter);
        showDots(imgUrls);
    }

    /**
     * Opens the order list filtered by the "waitPay" extra.
     */
    private void openOrderList() {
        Intent intent = new Intent(this, OrderListAty.class);
        intent.putExtra("orderType", "waitPay");
        startActivity(intent);
    }

    /**
     * Re-reads the saved user so that a login or logout done elsewhere is seen here.
     */
    private void loadUserInfo() {
        kv = MMKV.defaultMMKV();
        userInfo = kv.decodeParcelable("user_info", UserInfo.class);
    }

    /**
     * On success, passes the address list to the open purchase dialog so it can pick a default. A
     * failure shows the message as a toast.
     */
    private void handleListResult(Resource<List<Address>> resource) {
        switch (resource.status) {
            case SUCCESS:
                setResult(RESULT_OK);
                if (purchaseDialog != null) {
                    purchaseDialog.selectDefaultAddress(resource.data);
                }
                break;

            case FAILED:
                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    /**
     * Null data on success is ignored, which keeps the current screen. A failure leaves the screen
     * and then toasts the message.
     */
    private void handleDetailsResult(Resource<BallotDetailsEntity> resource) {
        switch (resource.status) {
            case SUCCESS:
                setResult(RESULT_OK);
                if (resource.data == null) {
                    return;
                }
                // Serializing with Gson puts a full copy on the button, which the purchase dialog
                // receives as a string.
                touchTv.setTag(new com.google.gson.Gson().toJson(resource.data));
                bindDetails(resource);
                break;

            case FAILED:
                onBackPressed();
                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    /**
     * A successful submit closes the dialog and reloads the details, so the status, button and
     * countdowns match the new order.
     */
    private void handleBuyResult(Resource<?> resource) {
        switch (resource.status) {
            case SUCCESS:
                setResult(RESULT_OK);
                if (purchaseDialog != null) {
                    purchaseDialog.cancel();
                    purchaseDialog.dismiss();
                }
                ballotViewModel.loadBallotDetails(ballotId);
                break;

            case FAILED:
                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindDetails(Resource<BallotDetailsEntity> resource) {
        details = resource.data;
        setupPager(resource.data.getSkcImages());
        numTv.setText(resource.data.getStyleCode());
        numLayout.setVisibility(TextUtils.isEmpty(resource.data.getStyleCode()) ? View.GONE : View.VISIBLE);

        colorTv.setText(resource.data.getSkcColor());
        colorLayout.setVisibility(TextUtils.isEmpty(resource.data.getSkcColor()) ? View.GONE : View.VISIBLE);

        textureTv.setText(resource.data.getSkcComposition());
        textureLayout.setVisibility(TextUtils.isEmpty(resource.data.getSkcComposition()) ? View.GONE : View.VISIBLE);

        sendTv.setText(resource.data.getSkcReleaseDate());
        sendLayout.setVisibility(TextUtils.isEmpty(resource.data.getSkcReleaseDate()) ? View.GONE : View.VISIBLE);

        brandTv.setText(resource.data.getBrand());
        productTv.setText(resource.data.getProductName());

        // Currency and price are joined by two spaces.
        priceTv.setText(resource.data.getSellCurrency() + "  " + resource.data.getSellPrice());

        webView.loadDataWithBaseURL(null, resource.data.getSkcDetail(), "text/html", "utf-8", null);
        // The title color is reset to black on every bind because status 1 can switch it to
        // turn_down. Without this reset, that color would stay after the status changes.
        cardTitleTv.setTextColor(getResources().getColor(R.color.black));
        if (TextUtils.isEmpty(resource.data.getLine1Str())) {
            cardTitleTv.setVisibility(View.GONE);
        } else {
            cardTitleTv.setVisibility(View.VISIBLE);
            cardTitleTv.setText(resource.data.getLine1Str());
        }
        if (TextUtils.isEmpty(resource.data.getLine2Str())) {
            endTypeTv.setVisibility(View.GONE);
        } else {
            endTypeTv.setVisibility(View.VISIBLE);
            endTypeTv.setText(resource.data.getLine2Str());
        }
        timeTitleTv.setText(resource.data.getRecStatusDesc());

        // Every status-dependent view is hidden or disabled first, so a reload after a status
        // change starts blank and each case below only turns on what it needs.
        touchTv.setVisibility(View.INVISIBLE);
        cardImg.setVisibility(View.GONE);
        buttonLayout.setEnabled(false);
        countdownTv.setVisibility(View.GONE);
        timeTv.setVisibility(View.GONE);
        addressTv.setVisibility(View.GONE);

        // Statuses 0 and 1 share the pickup details and the registration countdown, and only 0
        // shows the enabled register button. Status 3 turns the button into a payment countdown.
        // The other listed codes only change the background, and 10 to 14 keep the last one set.
        switch (resource.data.getUserSubscribeStatus()) {
            case 0:
                // Pickup time and place appear only when the activity type contains "Shop" and
                // pickup info exists. Times are parsed as "yyyy-MM-dd HH:mm:ss" and reformatted
                // down to the minute.
                if (details.getActivityType().contains("Shop")) {
                    if (details.getShopRedeemInfo() == null) {
                        addressTv.setVisibility(View.GONE);
                    } else {
                        String beginTime = DateUtils.formatTime(DateUtils.parseTime(details.getShopRedeemInfo().getBeginTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日 HH:mm");
                        String endTime = DateUtils.formatTime(DateUtils.parseTime(details.getShopRedeemInfo().getEndTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日 HH:mm");
                        String address = "提货地址：" + details.getShopRedeemInfo().getProvince() + " "
                                + details.getShopRedeemInfo().getCity() + " "
                                + details.getShopRedeemInfo().getRegion() + " "
                                + details.getShopRedeemInfo().getAddress();
                        addressTv.setText("提货时间：" + beginTime + "—" + endTime + "\n" + address);
                        addressTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    addressTv.setVisibility(View.GONE);
                }
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText("登记截止：" + details.getSubscribeEndTimeShow());
                touchTv.setVisibility(View.VISIBLE);
                touchTv.setText(R.string.register_now_tv);
                touchTv.setEnabled(true);
                // The countdown targets the subscribe end time, and its ticks and finish arrive in
                // onCountdownTick and onFinished.
                countdownTv.startCountdown(DateUtils.parseTime(resource.data.getSubscribeEndTime(), "yyyy-MM-dd HH:mm:ss"),false);
                buttonLayout.setBackgroundResource(R.drawable.bg_semicircle_rect_dark_teal);
                countdownTv.setVisibility(View.VISIBLE);
                break;

            case 1:
                if (details.getActivityType().contains("Shop")) {
                    if (details.getShopRedeemInfo() == null) {
                        addressTv.setVisibility(View.GONE);
                    } else {
                        String beginTime = DateUtils.formatTime(DateUtils.parseTime(details.getShopRedeemInfo().getBeginTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日 HH:mm");
                        String endTime = DateUtils.formatTime(DateUtils.parseTime(details.getShopRedeemInfo().getEndTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日 HH:mm");
                        String address = "提货地址：" + details.getShopRedeemInfo().getProvince() + " "
                                + details.getShopRedeemInfo().getCity() + " "
                                + details.getShopRedeemInfo().getRegion() + " "
                                + details.getShopRedeemInfo().getAddress();
                        addressTv.setText("提货时间：" + beginTime + "—" + endTime + "\n" + address);
                        addressTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    addressTv.setVisibility(View.GONE);
                }
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText("登记截止：" + details.getSubscribeEndTimeShow());
                // In status 1, a non-empty first line also shows the card image and switches the
                // title to the turn_down color.
                if (!TextUtils.isEmpty(resource.data.getLine1Str())) {
                    cardImg.setVisibility(View.VISIBLE);
                    cardTitleTv.setTextColor(getResources().getColor(R.color.turn_down));
                }
                buttonLayout.setBackgroundResource(R.drawable.bg_semicircle_rect_dark_teal);
                countdownTv.setVisibility(View.VISIBLE);
                countdownTv.startCountdown(DateUtils.parseTime(resource.data.getSubscribeEndTime(), "yyyy-MM-dd HH:mm:ss"),false);
                break;

            case 2:
                buttonLayout.setBackgroundResource(R.drawable.bg_semicircle_rect_dark_teal);
                break;
            case 3:
                buttonLayout.setBackgroundResource(R.drawable.bg_semicircle_rect_dark_red);
                touchTv.setVisibility(View.VISIBLE);
                // The pay reminder time counts seconds from now. A value of 900 gives now + 900000
                // ms, a 15-minute countdown whose ticks rewrite the button label.
                touchTv.startCountdown(System.currentTimeMillis() + resource.data.getPayReminderTime() * 1000,false);
                touchTv.setEnabled(true);
                // The button around it opens the orders waiting for payment.
                buttonLayout.setEnabled(true);
                break;

            case 4:
            case 5:
            case 6:
                buttonLayout.setBackgroundResource(R.drawable.bg_semicircle_rect_dark_gray);
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                break;
            default:
                buttonLayout.setBackgroundResource(R.drawable.bg_semicircle_rect_dark_gray);
                break;
        }
        switch (resource.data.getRecStatus()) {
            case "0":
                break;

            case "1":
                break;

            case "2":
                break;

            case "4":
            case "5":
            case "6":
                break;

            case "3":
                break;

            case "7":
                break;
        }
    }

    /**
     * Highlights the dot at position and grays the others, leaving any child that is not an
     * AppCompatImageView alone.
     */
    private void selectDot(int position) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            View view = dotsLayout.getChildAt(i);
            if (view instanceof AppCompatImageView) {
                if (position == i) {
                    view.setBackgroundResource(R.drawable.dot_white);
                } else {
                    view.setBackgroundResource(R.drawable.dot_gray);
                }
            }
        }
    }

    /**
     * Registers for EventBus events, which onDestroy undoes. The observers are tied to this
     * activity's lifecycle, so results are delivered only while it is started.
     */
    @Override
    protected void initViews() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        ballotId = getIntent().getStringExtra("ID");
        addressViewModel = new ViewModelProvider(BallotDetailsActivity.this).get(ProfileViewModel.class);
        addressViewModel.getAddressList().observe(this, this::handleListResult);
        ballotViewModel = new ViewModelProvider(this).get(BallotViewModel.class);
        ballotViewModel.getBallotDetails().observe(this, this::handleDetailsResult);
        ballotViewModel.getSubmitResult().observe(this, this::handleBuyResult);
    }

    /**
     * Relies on initData having run first, because pagerAdapter and every view used here are
     * assigned there.
     */
    @Override
    protected void initListeners() {
        findViewById(R.id.backIV).setOnClickListener(BallotDetailsActivity.this);
        pagerAdapter.setListener(this);
        touchTv.setOnClickListener(BallotDetailsActivity.this);
        countdownTv.setProEndCallBack(BallotDetailsActivity.this);
        buttonLayout.setOnClickListener(BallotDetailsActivity.this);
        cardRuleTv.setOnClickListener(BallotDetailsActivity.this);
        // The payment countdown has its own callback. Each tick pads minutes and seconds to two
        // digits after the pay label, so 5 and 7 show as 05:07, and the finish reloads the
        // details.
        touchTv.setProEndCallBack(new AKTimerTextView.CountdownCallback() {
            @Override
            public void onCountdownTick(int days, int hours, int minutes, int seconds) {
                String countdownStr = "立即支付 | " + (minutes >= 10 ? minutes : ("0" + minutes)) + ":" + (seconds >= 10 ? seconds : ("0" + seconds));
                touchTv.setText(countdownStr);
            }

            @Override
            public void onFinished() {
                ballotViewModel.loadBallotDetails(ballotId);
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int i) {
                // onPageSelected receives a page index, which is passed through so the dots follow the pager.
                super.onPageSelected(i);
                selectDot(i);
            }
        });
    }

    /**
     * Looks up every view, enables JavaScript for the HTML body and fits its images through
     * ImageFitWebViewClient. The empty pager makes pagerAdapter non-null before initListeners uses
     * it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        pager = findViewById(R.id.ballot_details_pager);
        dotsLayout = findViewById(R.id.ballot_details_do);
        brandTv = findViewById(R.id.ballot_details_brand_tv);
        productTv = findViewById(R.id.ballot_details_product_tv);
        priceTv = findViewById(R.id.ballot_details_price_tv);
        TextView titleView = findViewById(R.id.titleBaseTv);

        numTv = findViewById(R.id.ballot_details_num_tv);
        colorTv = findViewById(R.id.ballot_details_color_tv);
        textureTv = findViewById(R.id.ballot_details_texture_tv);
        sendTv = findViewById(R.id.ballot_details_send_tv);

        numLayout = findViewById(R.id.ballot_details_num_layout);
        colorLayout = findViewById(R.id.ballot_details_color_layout);
        textureLayout = findViewById(R.id.ballot_details_texture_layout);
        sendLayout = findViewById(R.id.ballot_details_send_layout);

        buttonLayout = findViewById(R.id.ballot_details_bt_layout);
        touchTv = findViewById(R.id.ballot_details_touch_tv);
        endTypeTv = findViewById(R.id.ballot_end_type_tv);
        addressTv = findViewById(R.id.ballot_address_tv);
        timeTv = findViewById(R.id.ballot_time_tv);
        cardRuleTv = findViewById(R.id.ballot_details_card_rule);
        cardTitleTv = findViewById(R.id.ballot_details_card_title);
        countdownTv = findViewById(R.id.ballot_details_time_countdown);
        cardImg = findViewById(R.id.ballot_details_card_img);
        timeTitleTv = findViewById(R.id.ballot_details_time_title);
        webView = findViewById(R.id.ballot_details_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new ImageFitWebViewClient(webView));
        titleView.setText(R.string.title_product_details_tv);
        setupPager(new ArrayList<>());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ballot_details_activity;
    }

    /**
     * Renders the registration countdown as white HTML, with each number padded to two digits,
     * enlarged and followed by its localized unit. For example, 3 days and 4 hours read as 03 and
     * 04.
     */
    @Override
    public void onCountdownTick(int days, int hours, int minutes, int seconds) {
        String countdownStr = "<font color='#ffffff'>"
                + "<big>" + (days >= 10 ? days : ("0" + days)) + "</big>" + getString(R.string.small_day_tv)
                + "<big>" + (hours >= 10 ? hours : ("0" + hours)) + "</big>" + getString(R.string.small_hour_tv)
                + "<big>" + (minutes >= 10 ? minutes : ("0" + minutes)) + "</big>" + getString(R.string.small_min_tv)
                + "<big>" + (seconds >= 10 ? seconds : ("0" + seconds)) + "</big>" + getString(R.string.small_second_tv) + "</font>";
        countdownTv.setText(Html.fromHtml(countdownStr));
    }

    /**
     * Forwards the dialog's KYC submission to the view model, whose submit result is handled in
     * handleBuyResult.
     */
    @Override
    public void submitRedeem(String activityNo, String skuCode, ArrayList<String> kyc) {
        ballotViewModel.submitKyc(activityNo, skuCode, kyc);
    }

    /**
     * Places an order for the SKU at the chosen address ID through the view model.
     */
    @Override
    public void submitShip(String activityNo, String skuCode, String addressId) {
        ballotViewModel.placeOrder(activityNo, skuCode, addressId);
    }

    @Override
    public void onImageClick(int index) {
        // getData is cast to ArrayList, so the adapter must return one.
        BigPictureListDialog.newInstance((ArrayList<String>) pagerAdapter.getData(), index).show(getSupportFragmentManager(), "bigPicListFrm");
    }

    /**
     * Reads the user from MMKV and requests their addresses, and the list arrives in
     * handleListResult.
     */
    @Override
    public void onViewReady() {
        UserInfo userInfo = MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class);
        addressViewModel.loadAddresses(userInfo.getUserId());
    }

    /**
     * When the registration countdown ends, the details are reloaded so the screen shows the
     * status after the deadline.
     */
    @Override
    public void onFinished() {
        ballotViewModel.loadBallotDetails(ballotId);
    }

    /**
     * Request code 133 returns an address chosen elsewhere in the "address" extra. It is shown in
     * the open purchase dialog, if there is one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 133 && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            Address address = bundle.getParcelable("address");
            if (purchaseDialog != null) {
                purchaseDialog.showAddress(address);
            }
        }
    }

    /**
     * Throttled clicks are dropped before any branch runs. The rule link, the action button and
     * the bottom button all need a saved user and show the login dialog otherwise.
     */
    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        if (v.getId() == R.id.backIV) {
            onBackPressed();
        } else if (v.getId() == R.id.ballot_details_card_rule) {
            if (userInfo == null) {
                new VerifyCodeLoginDialog(v.getContext()).show();
            } else {
                startActivity(new Intent(this, BallotRuleActivity.class));
            }
        } else if (v.getId() == R.id.ballot_details_touch_tv) {
            if (userInfo == null) {
                new VerifyCodeLoginDialog(v.getContext()).show();
            } else {
                TextView statusTv = (TextView) v;
                // The label picks the action. The payment countdown text opens the unpaid order,
                // and otherwise the purchase dialog opens with the details JSON from the tag,
                // starting in a loading state when the label holds the buy text.
                if (statusTv.getText().toString().contains("立即支付")) {
                    Intent intent = new Intent(v.getContext(), OrderDetailAty.class);
                    intent.putExtra("orderNumber", details.getPurchantOrderNumber());
                    startActivity(intent);
                } else if (statusTv.getText().toString().contains("立即购买")) {
                    purchaseDialog = new BallotSelectNumDialog(v.getContext(), (String) v.getTag());
                    purchaseDialog.setLoading(true);
                    purchaseDialog.setListener(this);
                    purchaseDialog.show();
                } else {
                    purchaseDialog = new BallotSelectNumDialog(v.getContext(), (String) v.getTag());
                    purchaseDialog.setListener(this);
                    purchaseDialog.show();
                }
            }
        } else if (v.getId() == R.id.ballot_details_bt_layout) {
            if (userInfo == null) {
                new VerifyCodeLoginDialog(v.getContext()).show();
            } else {
                openOrderList();
            }
        }
    }

    /**
     * Unregisters from EventBus, pairing the registration made in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * The null check skips the request until initViews has created the view model. After that, the
     * details are reloaded on every return to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadUserInfo();
        if (null != ballotViewModel) {
            ballotViewModel.loadBallotDetails(ballotId);
        }
    }

    /**
     * Runs on the main thread for any String posted on EventBus. The string itself is ignored, and
     * the user and details are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetUI(String rest) {
        loadUserInfo();
        ballotViewModel.loadBallotDetails(ballotId);
    }
}
