/*
 * Shows one order's detail page. On each resume it loads the order using query params taken from
 * the launch extras. onOrderDetailLoaded then resets shared views, fills the product and order
 * rows, and picks a state helper by the order's status string. The helpers only toggle and fill
 * the views bound in bindViews, reading the orderDetail field and the isRedeemOrder flag that each
 * successful load sets. Two timers run off that state: a Handler chain counts down the remaining
 * payment time and reloads at zero, and a CountDownTimer sends a receipt confirmation when the
 * auto-receipt time ends. Receipt and payment results reload the order and set dataChanged, which
 * makes back navigation return RESULT_OK.
 */
package com.dranono.mars.ui.order;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.entity.OrderDetail;
import com.dranono.mars.entity.ShopRedeemInfoEntity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import app.media.ActivityHelper;
import app.media.ClickThrottle;
import app.media.CountdownFormatter;
import app.media.DateUtils;
import app.network.Resource;
import app.viewmodel2.DraftViewModel;
import app.viewmodel2.OrderViewModel;

import java.util.HashMap;

/**
 * Order detail page showing full order breakdown.
 * Manages time countdown, receipt confirmation, address display,
 * product info, and pickup logistics status.
 */
public class OrderDetailAty extends FragmentActivity implements View.OnClickListener {

    private AppCompatImageView backButton;
    private AppCompatImageView orderStatusIcon;
    private AppCompatTextView orderStatusText;
    private AppCompatTextView promptStatusText;
    private AppCompatImageView productImage;
    private AppCompatTextView productNameText;
    private AppCompatTextView paramsText;
    private AppCompatTextView priceText;
    private LinearLayout addressLayout;
    private AppCompatTextView receiverText;
    private AppCompatTextView phoneText;
    private AppCompatTextView detailText;
    private LinearLayout logisticsLayout;
    private AppCompatTextView logisticsStatusText;
    private AppCompatTextView logisticsTimeLabel;
    private AppCompatTextView logisticsTimeText;
    private AppCompatTextView courierCompanyText;
    private AppCompatTextView trackingNumberText;
    private AppCompatImageView copyIcon;
    private AppCompatTextView orderNumberText;
    private AppCompatTextView orderTimeText;
    private LinearLayout payNumberLayout;
    private AppCompatTextView payNumberText;
    private LinearLayout payTimeLayout;
    private AppCompatTextView payTimeText;
    private LinearLayout payAmountLayout;
    private AppCompatTextView payAmountText;
    private ConstraintLayout nftTransNoLayout;
    private AppCompatTextView nftTransNoText;
    private LinearLayout nftReceivedTimeLayout;
    private AppCompatTextView nftReceivedTimeText;
    private ConstraintLayout walletLayout;
    private AppCompatTextView walletText;
    private AppCompatTextView operateText;
    private AppCompatTextView productPriceText;

    /**
     * Pickup block views, filled by showPickUpNotice and showPickUpInfo for orders whose redeem
     * type is set but lacks "ship".
     */
    private LinearLayout pickUpLayout;
    private LinearLayout pickIntentLayout;
    private LinearLayout payLayout;
    private TextView pickStyleText;
    private TextView pickTimeText;
    private TextView pickAddressText;
    private LinearLayout nftPayTypeLayout;
    private AppCompatTextView nftPayTypeText;
    private AppCompatTextView orderCopyText;
    private AppCompatTextView freightText;
    private LinearLayout freightLayout;
    private AppCompatTextView amountText;
    private AppCompatTextView payButton;

    // Ticks the remaining payment time once a second; reloads the order when it runs out.
    @SuppressLint("HandlerLeak")
    private final Handler timeHandler = new Handler() {
        @Override
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The remaining time is in milliseconds here because showPendingPaymentState
            // multiplied it by 1000 before posting the first message. Trace: a loaded 90 becomes
            // 90000, and each tick subtracts 1000 and reposts. After 90 ticks it is 0, so the 91st
            // message takes the else branch and reloads the order.
            if (orderDetail.getRemaindPayedTime() > 0) {
                orderDetail.setRemaindPayedTime(orderDetail.getRemaindPayedTime() - 1000);
                promptStatusText.setText(DateUtils.formatTime(orderDetail.getRemaindPayedTime(), "mm:ss") + " 后关闭订单");
                timeHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                // The reload renders again through onOrderDetailLoaded. If the order is still
                // status "0" with time left, showPendingPaymentState restarts the chain; this
                // branch posts no further message.
                orderViewModel.loadOrderDetail(requestParams);
            }
        }
    };

    /**
     * Query for every order load. onCreate fills it from the "id" and "orderNumber" extras,
     * whichever are present. The same map is reused by onResume, the payment tick, receipt results
     * and payment results.
     */
    private final HashMap<String, String> requestParams = new HashMap<>();
    /**
     * Latest successfully loaded order, null until the first SUCCESS arrives. The tick handler
     * changes its remaining payment time in place.
     */
    private OrderDetail orderDetail;
    private OrderViewModel orderViewModel;
    private DraftViewModel receiptViewModel;
    /**
     * True only when the loaded order type equals "4". It chooses between the address, freight and
     * logistics rows and the NFT rows, and sets the "redeem" or "other" type passed to the confirm
     * screen.
     */
    private boolean isRedeemOrder;
    /**
     * Auto-receipt countdown assigned by showShippedState. onPause cancels it, and the reload in
     * onResume may build a new one.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Set after a successful receipt confirmation or a reported successful payment; onBackPressed
     * then returns RESULT_OK to the caller.
     */
    private boolean dataChanged;

    /**
     * Must run after setContentView, since every lookup searches the inflated layout. The page
     * title is set once here.
     */
    private void bindViews() {
        backButton = findViewById(R.id.backIV);
        ((AppCompatTextView) findViewById(R.id.titleBaseTv)).setText(R.string.order_detail);
        orderStatusIcon = findViewById(R.id.orderStatusIV);
        orderStatusText = findViewById(R.id.orderStatusTV);
        promptStatusText = findViewById(R.id.promptStatusTV);
        productImage = findViewById(R.id.productImg);
        productNameText = findViewById(R.id.productNameTV);
        paramsText = findViewById(R.id.paramsTV);
        priceText = findViewById(R.id.priceTV);
        addressLayout = findViewById(R.id.addressLayout);
        receiverText = findViewById(R.id.receiverTV);
        phoneText = findViewById(R.id.phoneTV);
        detailText = findViewById(R.id.detailTV);
        logisticsLayout = findViewById(R.id.logisticsLayout);
        logisticsStatusText = findViewById(R.id.logisticsStatusTV);
        logisticsTimeLabel = findViewById(R.id.logisticsTimeLabel);
        logisticsTimeText = findViewById(R.id.logisticsTimeTV);
        courierCompanyText = findViewById(R.id.courierCompanyTV);
        trackingNumberText = findViewById(R.id.trackingNumberTV);
        copyIcon = findViewById(R.id.copyIV);
        orderNumberText = findViewById(R.id.orderNoTV);
        orderTimeText = findViewById(R.id.orderTimeTV);
        payNumberLayout = findViewById(R.id.payNoLayout);
        payNumberText = findViewById(R.id.payNoTV);
        payTimeLayout = findViewById(R.id.payTimeLayout);
        payTimeText = findViewById(R.id.payTimeTV);
        payAmountLayout = findViewById(R.id.payAmountLayout);
        payAmountText = findViewById(R.id.payAmountTV);
        nftTransNoLayout = findViewById(R.id.nftTransNoLayout);
        nftTransNoText = findViewById(R.id.nftTransNoTV);
        nftReceivedTimeLayout = findViewById(R.id.nftReceivedTimeLayout);
        nftReceivedTimeText = findViewById(R.id.nftReceivedTimeTV);
        walletLayout = findViewById(R.id.recWalletLayout);
        walletText = findViewById(R.id.recWalletTV);
        operateText = findViewById(R.id.operateTV);
        productPriceText = findViewById(R.id.productPriceTV);
        pickUpLayout = findViewById(R.id.order_pick_up_layout);
        pickIntentLayout = findViewById(R.id.order_pick_intent_layout);
        pickStyleText = findViewById(R.id.order_pick_style_tv);
        TextView pickProofText = findViewById(R.id.order_pick_proof_tv);
        pickTimeText = findViewById(R.id.order_pick_time_tv);
        pickAddressText = findViewById(R.id.order_pick_address_tv);
        this.payLayout = findViewById(R.id.payLayout);
        this.amountText = findViewById(R.id.amountTV);
        this.payButton = findViewById(R.id.payTV);
        this.nftPayTypeLayout = (LinearLayout) findViewById(R.id.nftPayTypeLayout);
        this.nftPayTypeText = (AppCompatTextView) findViewById(R.id.nftPayTypeTV);
        this.orderCopyText = (AppCompatTextView) findViewById(R.id.orderCopyTV);
        this.freightText = (AppCompatTextView) findViewById(R.id.order_detail_freight_tv);
        this.freightLayout = (LinearLayout) findViewById(R.id.order_detail_freight_layout);
    }

    @SuppressLint("SetTextI18n")
    private void initViewModels() {
        // Observers are registered here, before onResume requests any load, so the first result
        // already has a listener.
        orderViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        orderViewModel.getOrderDetail().observe(this, this::onOrderDetailLoaded);

        receiptViewModel = new ViewModelProvider(this).get(DraftViewModel.class);
        // Receipt confirmations from the operate button and from the auto-receipt timer both
        // report through onReceiptResult.
        receiptViewModel.getReceiptResult().observe(this, this::onReceiptResult);
    }

    /**
     * These resets run for every result, whatever its status. showPickUpNotice recolours the
     * pickup style text, and the pending and shipped states reveal the pay bar and the operate
     * button. Without the resets, a later render for another status would keep them.
     */
    private void onOrderDetailLoaded(Resource<OrderDetail> resource) {
        pickStyleText.setTextColor(getResources().getColor(R.color.text_gray));
        payLayout.setVisibility(View.GONE);
        operateText.setVisibility(View.GONE);

        // Statuses other than SUCCESS and FAILED only get the resets above.
        switch (resource.status) {
            case SUCCESS:
                orderDetail = resource.data;
                // The order type sets the shipping rows first. The pickup helpers in the status
                // switch below can hide the freight row again.
                isRedeemOrder = "4".equals(orderDetail.getOrderType());
                if (isRedeemOrder) {
                    addressLayout.setVisibility(View.VISIBLE);
                    showReceiverAddress();
                    freightLayout.setVisibility(View.VISIBLE);
                    freightText.setText(orderDetail.getCurrency() + "  " + orderDetail.getShipmentFee());
                } else {
                    freightLayout.setVisibility(View.GONE);
                    logisticsLayout.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
                }
                // Product and order info are filled for every successful load, before the status
                // helpers adjust the prompt, payment, logistics and pickup rows.
                showProductInfo();
                showOrderInfo();
                // Each listed status maps to one state helper. An empty redeem type means no
                // pickup block; a non-empty one without "ship" adds pickup views. Unlisted
                // statuses get no state helper, so the detail rows keep whatever visibility they
                // had.
                switch (orderDetail.getOrderStatus()) {
                    case "0":
                        if (TextUtils.isEmpty(orderDetail.getRedeemType())) {
                            showPendingPaymentState();
                        } else {
                            showPendingPaymentState();
                            if (!orderDetail.getRedeemType().contains("ship")) {
                                // Pending pickup-only orders show the pickup notice without the
                                // entry to the pickup screen.
                                showPickUpNotice();
                            }
                        }
                        break;
                    case "1":
                    case "7":
                        if (TextUtils.isEmpty(orderDetail.getRedeemType())) {
                            showPaymentInfoOnly();
                        } else {
                            showPaymentInfoOnly();
                            if (!orderDetail.getRedeemType().contains("ship")) {
                                // false keeps the entry to the pickup screen visible and hides the
                                // style text; the "2" and "4" case passes true, which does the
                                // reverse.
                                showPickUpInfo(false);
                            }
                        }
                        break;
                    case "2":
                    case "4":
                        if (TextUtils.isEmpty(orderDetail.getRedeemType())) {
                            showPaidState();
                        } else {
                            if (!orderDetail.getRedeemType().contains("ship")) {
                                showPickUpInfo(true);
                            }
                            showPaidState();
                        }
                        break;
                    case "5":
                        showPayFailedState();
                        break;
                    case "8":
                        showShippedState();
                        break;
                    case "13":
                    case "14":
                        showClosedState();
                        break;
                    default:
                        break;
                }
                break;
            case FAILED:
                // Only a toast is shown; the views keep whatever the previous render set.
                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * A successful receipt reloads the order so the page re-renders in its new status. It also
     * marks the data changed so the caller gets RESULT_OK on back.
     */
    private void onReceiptResult(Resource resource) {
        switch (resource.status) {
            case SUCCESS:
                orderViewModel.loadOrderDetail(requestParams);
                dataChanged = true;
                break;
            case FAILED:
                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Every click goes to onClick, which dispatches by view id.
     */
    private void setClickListeners() {
        orderCopyText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        copyIcon.setOnClickListener(this);
        operateText.setOnClickListener(this);
        payButton.setOnClickListener(this);
        pickIntentLayout.setOnClickListener(this);
    }

    /**
     * Called only for orders with isRedeemOrder true, right after the address layout is made
     * visible. Each early return hides it again, so the address shows only when the redeem type is
     * empty or contains "ship" and a user address exists.
     */
    private void showReceiverAddress() {
        if (orderDetail == null) {
            addressLayout.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(orderDetail.getRedeemType()) && !orderDetail.getRedeemType().contains("ship")) {
            addressLayout.setVisibility(View.GONE);
            return;
        }
        if (orderDetail.getUserAddress() == null) {
            addressLayout.setVisibility(View.GONE);
            return;
        }
        String receiverName = orderDetail.getUserAddress().getReceiverName();
        String phoneNumber = orderDetail.getUserAddress().getPhone();
        // Each of country, province, city and county gets a trailing space only when non-empty, so
        // blank parts leave no extra spaces. Example: country "", province "A", city "B", county
        // "" and detail "C" join to "A B C".
        String fullAddress = (orderDetail.getUserAddress().getCountry() + (TextUtils.isEmpty(orderDetail.getUserAddress().getCountry()) ? "" : " "))
                + (orderDetail.getUserAddress().getProvince() + (TextUtils.isEmpty(orderDetail.getUserAddress().getProvince()) ? "" : " "))
                + (orderDetail.getUserAddress().getCity() + (TextUtils.isEmpty(orderDetail.getUserAddress().getCity()) ? "" : " "))
                + (orderDetail.getUserAddress().getCounty() + (TextUtils.isEmpty(orderDetail.getUserAddress().getCounty()) ? "" : " "))
                + orderDetail.getUserAddress().getDetailAddress();
        receiverText.setText(TextUtils.isEmpty(receiverName) ? "N/A" : receiverName);
        phoneText.setText(TextUtils.isEmpty(phoneNumber) ? "N/A" : phoneNumber);
        // "N/A" appears only when every part is an empty string.
        detailText.setText(TextUtils.isEmpty(fullAddress) ? "N/A" : fullAddress);
    }

    @SuppressLint("SetTextI18n")
    private void showOrderInfo() {
        // Only four pay types get a label; an empty or unlisted value hides the row. The pending,
        // failed and closed states hide it again regardless.
        if (TextUtils.isEmpty(orderDetail.getPayType())) {
            nftPayTypeLayout.setVisibility(View.GONE);
        } else {
            nftPayTypeLayout.setVisibility(View.VISIBLE);
            switch (orderDetail.getPayType()) {
                case "PayPal":
                    nftPayTypeText.setText("PayPal支付");
                    break;
                case "BUSD":
                    nftPayTypeText.setText("BUSD支付");
                    break;
                case "AliPay":
                    nftPayTypeText.setText("支付宝支付");
                    break;
                case "WxPay":
                    nftPayTypeText.setText("微信支付");
                    break;
                default:
                    nftPayTypeLayout.setVisibility(View.GONE);
                    break;
            }
        }
        String orderStatusStr = orderDetail.getOrderStatusStr();
        // Each text falls back to "N/A" when the value is null or empty, since TextUtils.isEmpty
        // treats both as empty.
        orderStatusText.setText(TextUtils.isEmpty(orderStatusStr) ? "N/A" : orderStatusStr);
        String orderNo = orderDetail.getOrderNumber();
        orderNumberText.setText(TextUtils.isEmpty(orderNo) ? "N/A" : orderNo);
        String orderTime = orderDetail.getCreateTime();
        orderTimeText.setText(TextUtils.isEmpty(orderTime) ? "N/A" : orderTime);
    }

    /**
     * Used for status "5". It shows the failed icon with the timeout prompt and hides every
     * payment, logistics, NFT, pay-type and operate row.
     */
    private void showPayFailedState() {
        orderStatusIcon.setImageResource(R.mipmap.ic_pay_failed_tr);
        promptStatusText.setVisibility(View.VISIBLE);
        promptStatusText.setText(R.string.payment_timeout);
        logisticsLayout.setVisibility(View.GONE);
        payNumberLayout.setVisibility(View.GONE);
        payTimeLayout.setVisibility(View.GONE);
        payAmountLayout.setVisibility(View.GONE);
        nftTransNoLayout.setVisibility(View.GONE);
        nftReceivedTimeLayout.setVisibility(View.GONE);
        walletLayout.setVisibility(View.GONE);
        operateText.setVisibility(View.GONE);
        nftPayTypeLayout.setVisibility(View.GONE);
    }

    /**
     * Used for "13" and "14". It hides the prompt and the detail rows but leaves the status icon
     * as it was.
     */
    private void showClosedState() {
        promptStatusText.setVisibility(View.GONE);
        logisticsLayout.setVisibility(View.GONE);
        nftPayTypeLayout.setVisibility(View.GONE);
        payNumberLayout.setVisibility(View.GONE);
        payTimeLayout.setVisibility(View.GONE);
        payAmountLayout.setVisibility(View.GONE);
        nftTransNoLayout.setVisibility(View.GONE);
        nftReceivedTimeLayout.setVisibility(View.GONE);
        walletLayout.setVisibility(View.GONE);
    }

    /**
     * For pending orders whose redeem type lacks "ship". It shows pickup time and address with a
     * fixed notice that the item only supports on-site pickup, and hides the freight row and the
     * entry to the pickup screen. Missing shop redeem info hides the whole pickup block.
     */
    @SuppressLint("SetTextI18n")
    private void showPickUpNotice() {
        freightLayout.setVisibility(View.GONE);
        ShopRedeemInfoEntity redeemInfo = orderDetail.getShopRedeemInfo();
        if (redeemInfo == null) {
            pickUpLayout.setVisibility(View.GONE);
            return;
        }
        pickUpLayout.setVisibility(View.VISIBLE);
        pickIntentLayout.setVisibility(View.GONE);
        pickStyleText.setVisibility(View.VISIBLE);
        pickStyleText.setTextColor(getResources().getColor(R.color.turn_down));
        pickStyleText.setText("注意：本商品只支持现场提货。");
        // Times arrive as "yyyy-MM-dd HH:mm:ss" and are reformatted to minute precision with
        // Chinese date units; showPickUpInfo uses the same conversion.
        String beginDate = DateUtils.formatTime(
                DateUtils.parseTime(redeemInfo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"),
                "yyyy年MM月dd日 HH:mm");
        String endDate = DateUtils.formatTime(
                DateUtils.parseTime(redeemInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss"),
                "yyyy年MM月dd日 HH:mm");
        pickTimeText.setText("提货时间 ：" + beginDate + "~" + endDate);
        // Address parts are joined with single spaces whether or not they are empty.
        pickAddressText.setText("提货地址 ：" + redeemInfo.getProvince() + " "
                + redeemInfo.getCity() + " "
                + redeemInfo.getRegion() + " " + redeemInfo.getAddress());
    }

    /**
     * isVerified selects between the entry to OrderPickUpAty and the style text. false, used for
     * "1" and "7", shows the entry. true, used for "2" and "4", hides it and shows the style text
     * in the colour reset by onOrderDetailLoaded.
     */
    @SuppressLint("SetTextI18n")
    private void showPickUpInfo(boolean isVerified) {
        freightLayout.setVisibility(View.GONE);
        ShopRedeemInfoEntity redeemInfo = orderDetail.getShopRedeemInfo();
        if (redeemInfo == null) {
            pickUpLayout.setVisibility(View.GONE);
            return;
        }
        pickUpLayout.setVisibility(View.VISIBLE);
        pickIntentLayout.setVisibility(isVerified ? View.GONE : View.VISIBLE);
        pickStyleText.setVisibility(isVerified ? View.VISIBLE : View.GONE);
        String beginDate = DateUtils.formatTime(
                DateUtils.parseTime(redeemInfo.getBeginTime(), "yyyy-MM-dd HH:mm:ss"),
                "yyyy年MM月dd日 HH:mm");
        String endDate = DateUtils.formatTime(
                DateUtils.parseTime(redeemInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss"),
                "yyyy年MM月dd日 HH:mm");
        pickTimeText.setText("提货时间 ：" + beginDate + "~" + endDate);
        pickAddressText.setText("提货地址 ：" + redeemInfo.getProvince() + " "
                + redeemInfo.getCity() + " "
                + redeemInfo.getRegion() + " " + redeemInfo.getAddress());
    }

    private void showProductInfo() {
        String coverUrl = orderDetail.getCover();
        // Glide loads the cover asynchronously into the image view and ties the request to this
        // activity's lifecycle.
        Glide.with(this).load(coverUrl).into(productImage);
        String productName = orderDetail.getProductName();
        productNameText.setText(TextUtils.isEmpty(productName) ? "N/A" : productName);
        String size = orderDetail.getSize();
        String color = orderDetail.getColor();
        String serialNum = orderDetail.getSerialNumber();
        String specs;
        // Empty pieces become a single space so the two-space separators stay in place. Example:
        // size "M", empty colour and serial "12" give "M", two spaces, one space, two spaces, then
        // "12".
        if ("1".equals(orderDetail.getShowSerialNumber())) {
            specs = (TextUtils.isEmpty(size) ? " " : size) + "  "
                    + (TextUtils.isEmpty(color) ? " " : color) + "  "
                    + (TextUtils.isEmpty(serialNum) ? " " : serialNum);
        } else {
            specs = (TextUtils.isEmpty(size) ? " " : size) + "  "
                    + (TextUtils.isEmpty(color) ? " " : color);
        }
        paramsText.setText(specs);
        // Currency and seller price are joined with two spaces, and the same string is shown in
        // both the product card and the price summary.
        String priceVal = orderDetail.getCurrency() + "  " + orderDetail.getSellerPrice();
        priceText.setText(priceVal);
        productPriceText.setText(priceVal);
    }

    /**
     * Used for "2" and "4". Redeem orders show the logistics block, with received time and a
     * fallback status text, only when the redeem type contains "ship". Every order gets the
     * payment rows, with pay currency and pay price joined without a separator.
     */
    @SuppressLint("SetTextI18n")
    private void showPaidState() {
        orderStatusIcon.setImageResource(R.mipmap.ic_pay_success_tr);
        promptStatusText.setVisibility(View.GONE);
        if (isRedeemOrder) {
            if (!TextUtils.isEmpty(orderDetail.getRedeemType())) {
                if (!orderDetail.getRedeemType().contains("ship")) {
                    logisticsLayout.setVisibility(View.GONE);
                } else {
                    logisticsLayout.setVisibility(View.VISIBLE);
                    String receiveTime = orderDetail.getReceiveTime();
                    String logStatus = orderDetail.getLogisticsStatus();
                    if (TextUtils.isEmpty(logStatus)) {
                        logStatus = getString(R.string.received);
                    }
                    logisticsStatusText.setText(logStatus);
                    logisticsTimeLabel.setText(R.string.received_time_label);
                    logisticsTimeText.setText(TextUtils.isEmpty(receiveTime) ? "N/A" : receiveTime);
                    String courierName = orderDetail.getExpress();
                    courierCompanyText.setText((TextUtils.isEmpty(courierName) ? "N/A" : courierName) + "：");
                    String trackNum = orderDetail.getExpressNumber();
                    trackingNumberText.setText(TextUtils.isEmpty(trackNum) ? "N/A" : trackNum);
                }
            } else {
                logisticsLayout.setVisibility(View.GONE);
            }
            nftTransNoLayout.setVisibility(View.GONE);
            nftReceivedTimeLayout.setVisibility(View.GONE);
            walletLayout.setVisibility(View.GONE);
        } else {
            nftTransNoLayout.setVisibility(View.VISIBLE);
            String nftHash = orderDetail.getNftTransHash();
            nftTransNoText.setText(TextUtils.isEmpty(nftHash) ? "N/A" : nftHash);
            nftReceivedTimeLayout.setVisibility(View.VISIBLE);
            String receivedTime = orderDetail.getCloseTime();
            nftReceivedTimeText.setText(TextUtils.isEmpty(receivedTime) ? "N/A" : receivedTime);
            walletLayout.setVisibility(View.VISIBLE);
            String wallet = orderDetail.getWalletAddress();
            walletText.setText(TextUtils.isEmpty(wallet) ? "N/A" : wallet);
            nftTransNoLayout.setVisibility(View.GONE);
            nftReceivedTimeLayout.setVisibility(View.GONE);
            walletLayout.setVisibility(View.GONE);
        }
        payNumberLayout.setVisibility(View.VISIBLE);
        String payNo = orderDetail.getPaymentNumber();
        payNumberText.setText(TextUtils.isEmpty(payNo) ? "N/A" : payNo);
        payTimeLayout.setVisibility(View.VISIBLE);
        String payTime = orderDetail.getPaymentTime();
        payTimeText.setText(TextUtils.isEmpty(payTime) ? "N/A" : payTime);
        payAmountLayout.setVisibility(View.VISIBLE);
        String payAmount = orderDetail.getPayCurrency() + orderDetail.getPayPrice();
        payAmountText.setText(payAmount);
        operateText.setVisibility(View.GONE);
    }

    /**
     * Used for "0". It shows the pay bar with the seller price and hides every detail row. The
     * prompt is made visible even when no time is left, in which case it keeps its previous text.
     */
    @SuppressLint("SetTextI18n")
    private void showPendingPaymentState() {
        if (orderDetail.getRemaindPayedTime() > 0) {
            // Scaling by 1000 stores the value in the milliseconds that the tick handler subtracts
            // from and formats with "mm:ss". Values of zero or less start no countdown.
            orderDetail.setRemaindPayedTime(orderDetail.getRemaindPayedTime() * 1000);
            promptStatusText.setText(DateUtils.formatTime(orderDetail.getRemaindPayedTime(), "mm:ss") + " 后关闭订单");
            // A chain from an earlier render gives way, so only one tick runs.
            timeHandler.removeMessages(0);
            timeHandler.sendEmptyMessageDelayed(0, 1000);
        }
        promptStatusText.setVisibility(View.VISIBLE);
        logisticsLayout.setVisibility(View.GONE);
        nftPayTypeLayout.setVisibility(View.GONE);
        payNumberLayout.setVisibility(View.GONE);
        payTimeLayout.setVisibility(View.GONE);
        payAmountLayout.setVisibility(View.GONE);
        nftTransNoLayout.setVisibility(View.GONE);
        nftReceivedTimeLayout.setVisibility(View.GONE);
        walletLayout.setVisibility(View.GONE);
        String priceVal = orderDetail.getCurrency() + "  " + orderDetail.getSellerPrice();
        amountText.setText(priceVal);
        payLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Used for "8". Redeem orders also get the auto-receipt countdown and the shipping logistics
     * block. Every order gets the payment rows and a confirm-receipt button, which is hidden when
     * the logistics status value is "9".
     */
    @SuppressLint("SetTextI18n")
    private void showShippedState() {
        if (isRedeemOrder) {
            promptStatusText.setVisibility(View.VISIBLE);
            String timeline = orderDetail.getAutoReceiptTime();
            // No countdown starts when the auto-receipt time is empty or the logistics status
            // value is "9". A value that is not a whole number makes Long.parseLong throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(timeline) && !orderDetail.getLogisticsStatusValue().equals("9")) {
                long timeoutSec = Long.parseLong(timeline);
                String countdown = CountdownFormatter.formatCountdown(timeoutSec);
                promptStatusText.setText(countdown);
                // The value is treated as seconds. "3600" shows formatCountdown(3600) at once,
                // then the timer runs 3,600,000 ms and each tick passes millisUntilFinished / 1000
                // back to the formatter.
                countDownTimer = new CountDownTimer(1000 * timeoutSec, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String time = CountdownFormatter.formatCountdown(millisUntilFinished / 1000);
                        promptStatusText.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        String orderNo = orderDetail.getOrderNumber();
                        // When the timer expires, this sends the same receipt request as the
                        // confirm-receipt button. Its result goes through onReceiptResult, which
                        // reloads the order.
                        receiptViewModel.confirmReceipt(orderNo);
                    }
                }.start();
            }
            // The logistics block here uses the shipped label, the shipment time and a fallback
            // shipped status text; showPaidState uses the received label instead.
            logisticsLayout.setVisibility(View.VISIBLE);
            String shippingDate = orderDetail.getShipmentTime();
            String logisticsStatus = orderDetail.getLogisticsStatus();
            if (TextUtils.isEmpty(logisticsStatus)) {
                logisticsStatus = getString(R.string.shipped);
            }
            logisticsStatusText.setText(logisticsStatus);
            logisticsTimeLabel.setText(R.string.shipped_time_label);
            logisticsTimeText.setText(TextUtils.isEmpty(shippingDate) ? "N/A" : shippingDate);
            String carrierName = orderDetail.getExpress();
            courierCompanyText.setText((TextUtils.isEmpty(carrierName) ? "N/A" : carrierName) + "：");
            String trackingNo = orderDetail.getExpressNumber();
            trackingNumberText.setText(TextUtils.isEmpty(trackingNo) ? "N/A" : trackingNo);
        }
        payNumberLayout.setVisibility(View.VISIBLE);
        String paymentNo = orderDetail.getPaymentNumber();
        payNumberText.setText(TextUtils.isEmpty(paymentNo) ? "N/A" : paymentNo);
        payTimeLayout.setVisibility(View.VISIBLE);
        String payDate = orderDetail.getPaymentTime();
        payTimeText.setText(TextUtils.isEmpty(payDate) ? "N/A" : payDate);
        payAmountLayout.setVisibility(View.VISIBLE);
        String payTotal = orderDetail.getPayCurrency() + orderDetail.getPayPrice();
        payAmountText.setText(payTotal);
        nftTransNoLayout.setVisibility(View.GONE);
        nftReceivedTimeLayout.setVisibility(View.GONE);
        walletLayout.setVisibility(View.GONE);
        operateText.setVisibility(View.VISIBLE);
        operateText.setText(R.string.confirm_receipt);
        // The button is first shown, then hidden for value "9", the same value that suppresses the
        // countdown.
        if (orderDetail.getLogisticsStatusValue().equals("9")) {
            operateText.setVisibility(View.GONE);
        }
    }

    /**
     * Used for "1" and "7". It shows payment number, time and amount and hides the prompt,
     * logistics, NFT and operate rows.
     */
    private void showPaymentInfoOnly() {
        promptStatusText.setVisibility(View.GONE);
        logisticsLayout.setVisibility(View.GONE);
        payNumberLayout.setVisibility(View.VISIBLE);
        String payNo = orderDetail.getPaymentNumber();
        payNumberText.setText(TextUtils.isEmpty(payNo) ? "N/A" : payNo);
        payTimeLayout.setVisibility(View.VISIBLE);
        String payDate = orderDetail.getPaymentTime();
        payTimeText.setText(TextUtils.isEmpty(payDate) ? "N/A" : payDate);
        payAmountLayout.setVisibility(View.VISIBLE);
        String payTotal = orderDetail.getPayCurrency() + orderDetail.getPayPrice();
        payAmountText.setText(payTotal);
        nftTransNoLayout.setVisibility(View.GONE);
        nftReceivedTimeLayout.setVisibility(View.GONE);
        walletLayout.setVisibility(View.GONE);
        operateText.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 263, used when opening the confirm screen, with RESULT_OK and a true
        // "paySuccess" extra, reloads the order and marks data changed; any other result is
        // ignored here.
        if (requestCode == 263 && resultCode == RESULT_OK && data != null) {
            boolean success = data.getBooleanExtra("paySuccess", false);
            if (success) {
                dataChanged = true;
                orderViewModel.loadOrderDetail(requestParams);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Passes RESULT_OK to the caller only when a receipt or payment changed the order during
        // this visit.
        if (dataChanged) setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // ClickThrottle gates every click, back included, before dispatch by view id.
        if (!ClickThrottle.isClickAllowed()) return;
        if (v.getId() == R.id.backIV) {
            onBackPressed();
        } else if (v.getId() == R.id.copyIV) {
            // Copies the tracking number to the clipboard as plain text with a null label.
            String expressNum = orderDetail.getExpressNumber();
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, expressNum);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(OrderDetailAty.this, "快递单号复制成功", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.operateTV || v.getId() == R.id.payTV) {
            // The operate and pay buttons share one action chosen by order status. "0" opens
            // OrderConfirmAty for a result with request code 263, "8" confirms receipt, and any
            // other status does nothing.
            switch (orderDetail.getOrderStatus()) {
                case "0":
                    String type = isRedeemOrder ? "redeem" : "other";
                    startActivityForResult(new Intent(OrderDetailAty.this, OrderConfirmAty.class)
                            .putExtra("isPickUp", true)
                            .putExtra("type", type)
                            .putExtra("orderNumber", orderDetail.getOrderNumber()), 263);
                    break;
                case "8":
                    String orderNo = orderDetail.getOrderNumber();
                    // This is the same request the auto-receipt timer sends, and its result
                    // arrives in onReceiptResult.
                    receiptViewModel.confirmReceipt(orderNo);
                    break;
            }
        } else if (v.getId() == R.id.order_pick_intent_layout) {
            Intent pickUpIntent = new Intent(this, OrderPickUpAty.class);
            // The whole order is passed to the pickup screen as Gson JSON under "ORDER_DATA".
            pickUpIntent.putExtra("ORDER_DATA", new Gson().toJson(orderDetail));
            startActivity(pickUpIntent);
        } else if (v.getId() == R.id.orderCopyTV && orderDetail != null) {
            String orderNo = orderDetail.getOrderNumber();
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, orderNo);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(OrderDetailAty.this, "订单编号复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order of setup matters: views are bound before listeners and observers use them, and
        // query params are filled before onResume issues the first load.
        super.onCreate(savedInstanceState);
        ActivityHelper.setTransparentStatusBar(this);
        setContentView(R.layout.order_detail_activity);
        bindViews();
        setClickListeners();
        initViewModels();
        Bundle args = getIntent().getExtras();
        if (args == null) {
            // Without extras the page closes at once through onBackPressed, with no result set
            // since nothing has changed.
            onBackPressed();
            return;
        }
        if (args.containsKey("id")) {
            String id = args.getString("id");
            // Either key, or both, may be set, and each is passed to the load as given.
            requestParams.put("id", id);
        }
        if (args.containsKey("orderNumber")) {
            String orderNo = args.getString("orderNumber");
            requestParams.put("orderNumber", orderNo);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the auto-receipt timer is cancelled here; the payment tick is cleared in onResume
        // and onDestroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any payment tick from an earlier render before reloading; if the order is still
        // pending, the new render starts a fresh chain. The reload also runs each time the page
        // returns to the foreground, such as after the confirm or pickup screen.
        timeHandler.removeCallbacksAndMessages(null);
        orderViewModel.loadOrderDetail(requestParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is an anonymous inner class holding this activity, so removing all messages
        // stops it from firing after destruction.
        timeHandler.removeCallbacksAndMessages(null);
    }
}
