/*
 * Shows an order for confirmation and takes payment for it by AliPay, BUSD balance or PayPal.
 * onCreate loads the order by either a "saleId" or an "orderNumber" extra. onOrderInfoResult then
 * fills in the product, the pay ways and either a delivery address or shop pickup details.
 * Choosing a pay way sets payType and the amount shown. The pay button branches on payType, and
 * each route finishes by opening PayResultAty with request code 264; returning from it passes
 * paySuccess back to the caller and closes this screen. payInProgress blocks repeat submits and is
 * cleared by any activity result or by a failed payment request.
 */
package com.dranono.mars.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dranono.mars.R;
import com.dranono.mars.entity.Address;
import com.dranono.mars.entity.AliPaySDKResult;
import com.dranono.mars.entity.Balance;
import com.dranono.mars.entity.ConfirmOrderInfo;
import com.dranono.mars.entity.PayInfoResult;
import com.dranono.mars.entity.PayWay;
import com.dranono.mars.entity.ShopRedeemInfoEntity;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.ui.address.AddressAty;
import com.dranono.mars.ui.common.AbsPaymentPwdAty;
import com.dranono.mars.ui.common.PayResultAty;
import com.dranono.mars.ui.common.PaypalWebActivity;
import com.dranono.mars.ui.common.PaymentPwdDialog;
import com.dranono.mars.ui.common.PromptDialog;
import com.dranono.mars.ui.user.SetPasswordAty;
import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;

import app.adapter.PayWayAdapter;
import app.network.Resource;
import app.media.ActivityHelper;
import app.media.ClickThrottle;
import app.media.DateUtils;
import app.viewmodel2.BalanceViewModel;
import app.viewmodel2.OrderViewModel;

import java.util.List;
import java.util.Map;

/**
 * 订单确认页面 - 支付界面
 */
public class OrderConfirmAty extends AbsPaymentPwdAty implements View.OnClickListener {

    private AppCompatImageView backImg;
    private AppCompatImageView productImg;
    private AppCompatTextView breadTv;
    private AppCompatTextView priceTv;
    private AppCompatTextView selectedTv;
    private RecyclerView recyclerView;
    private AppCompatTextView productPriceTv;
    private AppCompatTextView amountTv;
    private AppCompatTextView payTv;
    private LinearLayout addressLayout;
    private AppCompatTextView addressNameTv;
    private AppCompatTextView resetAddressTv;
    private LinearLayout shopAddressLayout;
    private LinearLayout freightLayout;
    private AppCompatTextView freightTv;
    private TextView styleTv;
    private TextView timeTv;
    private TextView shopAddressTv;

    private BalanceViewModel balanceViewModel;
    private OrderViewModel orderViewModel;

    /**
     * Set from the AliPay pay info and sent back to the server together with the SDK result.
     */
    private String flowNo;
    /**
     * onCreate sets only one of saleId and orderNumber; a null orderNumber makes AliPay pay by
     * sale id.
     */
    private String saleId;
    /**
     * Empty until a pay way is selected, and an empty value matches no case in onClick.
     */
    private String payType = "";
    private String orderNumber = null;
    private boolean paySuccess;
    private boolean payInProgress = false;
    /**
     * feeShow and payFee keep their previous values when the selected pay way has a null amount.
     */
    private String feeShow = "";
    private double payFee = 0.0;
    private Balance balanceInfo = null;
    /**
     * Stays 0 until the BUSD balance loads, so before that any positive fee counts as
     * insufficient.
     */
    private double balanceAmount;
    private List<PayWay> payWays;
    private ConfirmOrderInfo orderInfo;
    private PayWayAdapter payWayAdapter;
    private Address address;
    /**
     * Taken from the first PayPal pay way selected and kept for the rest of the screen's life.
     */
    private String paypalHtml;

    /**
     * Defaults to 0, so the first pay way is preselected.
     */
    private int selectedPayWayIndex;


    /**
     * The Looper is taken when the activity is constructed, on the main thread, so the AliPay
     * result posted from the worker thread is handled on the main thread.
     */
    private final Handler paymentHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                AliPaySDKResult result = new AliPaySDKResult((Map<String, String>) msg.obj);
                String resultStatus = result.getResultStatus();
                String memo = result.getMemo();
                String status;
                // Only a resultStatus of "9000" counts as success; anything else, including null,
                // is reported as failed.
                if (TextUtils.equals(resultStatus, "9000")) {
                    status = "success";
                    paySuccess = true;
                } else {
                    status = "failed";
                    paySuccess = false;
                }
                // The server's reply reaches onPayStatusResult, which opens the result page.
                orderViewModel.submitPayResult(flowNo, status, memo);
            }
        }
    };

    private void selectDefaultPayWay() {
        // With an empty list nothing is selected and payType keeps its value.
        if (payWays.size() == 0) return;
        payWayAdapter.setSelectedIndex(selectedPayWayIndex);
        PayWay payWay = payWays.get(selectedPayWayIndex);
        showPayAmount(payWay);
        payType = payWay.getPayType();
        // The BUSD balance is fetched only until one load succeeds.
        if ("BUSD".equals(payType) && balanceInfo == null) {
            balanceViewModel.loadBalance("BUSD");
        }
        if ("PayPal".equals(payType) && paypalHtml == null) {
            paypalHtml = payWay.getPaypalHtml();
        }
    }

    private void goToPayResult() {
        // Request code 264 is handled in onActivityResult, which closes this screen.
        startActivityForResult(new Intent(this, PayResultAty.class)
                .putExtra("payStatus", paySuccess), 264);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initViewModels() {
        balanceViewModel = new ViewModelProvider(this).get(BalanceViewModel.class);
        balanceViewModel.getBalance().observe(this, this::onBalanceResult);

        orderViewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        orderViewModel.getConfirmOrderInfo().observe(this, this::onOrderInfoResult);
        orderViewModel.getPayInfo().observe(this, this::onPayInfoResult);
        orderViewModel.getPayResult().observe(this, this::onPayStatusResult);
    }

    private void onBalanceResult(Resource<Balance> balanceResource) {
        switch (balanceResource.status) {
            case SUCCESS:
                balanceInfo = balanceResource.data;
                String balance = balanceInfo.getBalance();
                // The balance string must be numeric; for example "12.50" gives 12.5.
                balanceAmount = Double.parseDouble(balance);
                break;
            case FAILED:
                Toast.makeText(this, balanceResource.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void onOrderInfoResult(Resource<ConfirmOrderInfo> confirmOrderInfoResource) {
        switch (confirmOrderInfoResource.status) {
            case SUCCESS:
                orderInfo = confirmOrderInfoResource.data;
                showProductInfo();
                showPayWays();
                String redeemPhysical = orderInfo.getRedeemType();
                // A redeem type containing "ship" means delivery with freight and an address; any
                // other value means pickup at a shop.
                if (redeemPhysical.contains("ship")) {
                    freightLayout.setVisibility(View.VISIBLE);
                    showAddress(orderInfo.getUserAddress());
                } else {
                    freightLayout.setVisibility(View.GONE);
                    showShopAddress(orderInfo.getShopRedeemInfo());
                }
                break;
            case FAILED:
                Toast.makeText(this, confirmOrderInfoResource.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void onPayInfoResult(Resource<PayInfoResult> payInfoResource) {
        switch (payInfoResource.status) {
            case SUCCESS:
                // Set before the AliPay SDK runs; paymentHandler later overwrites it with the real
                // outcome.
                paySuccess = true;
                if (payType.equals("AliPay")) {
                    PayInfoResult payInfo = payInfoResource.data;
                    flowNo = payInfo.getOrderNumberFlowNo();
                    // payV2 blocks until the user finishes paying, so it runs off the main thread
                    // and reports back through paymentHandler.
                    new Thread(() -> startAliPay(payInfo)).start();
                } else {
                    // For pay types other than AliPay, a successful request is already the
                    // completed payment, so the result page opens directly.
                    paySuccess = true;
                    goToPayResult();
                }
                break;

            case FAILED:
                // Clearing the flag lets the user press pay again after a failed request.
                payInProgress = false;
                Toast.makeText(this, payInfoResource.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Every status opens the result page; paySuccess was already set from the SDK outcome.
     */
    private void onPayStatusResult(Resource<Object> voidRes) {
        switch (voidRes.status) {
            case SUCCESS:
            case FAILED:
            default:
                goToPayResult();
                break;
        }
    }

    private void startAliPay(PayInfoResult payInfo) {
        // 参数：订单信息、是否显示加载进度条
        Map<String, String> result = new PayTask(this).payV2(payInfo.getBody(), true);
        // what = 1 is the only message code paymentHandler acts on.
        Message message = new Message();
        message.what = 1;
        message.obj = result;

        paymentHandler.sendMessage(message);
    }

    private void onPayWaySelected(int position, PayWay payWay) {
        // Reruns the selection so the amounts, payType and any balance or PayPal data follow the
        // new pay way.
        selectedPayWayIndex = position;
        selectDefaultPayWay();
    }

    @SuppressLint("SetTextI18n")
    private void showAddress(Address resultAddress) {
        addressLayout.setVisibility(View.VISIBLE);
        shopAddressLayout.setVisibility(View.GONE);
        styleTv.setVisibility(View.GONE);
        // Clearing address makes an AliPay payment for a shipping order stop with the add-address
        // prompt.
        if (resultAddress == null) {
            address = null;
            resetAddressTv.setText(R.string.no_address_tv);
        } else {
            address = resultAddress;
            addressNameTv.setText(resultAddress.getReceiverName() + " " + resultAddress.getPhone());
            resetAddressTv.setText(resultAddress.getCountry() + " " + resultAddress.getProvince() + " " + resultAddress.getCity() + " " + resultAddress.getCounty() + " " + resultAddress.getDetailAddress());
        }
    }

    @SuppressLint("SetTextI18n")
    private void showShopAddress(ShopRedeemInfoEntity shopRedeemInfo) {
        addressLayout.setVisibility(View.GONE);
        shopAddressLayout.setVisibility(View.VISIBLE);

        if (shopRedeemInfo == null) {
            shopAddressLayout.setVisibility(View.GONE);
            styleTv.setVisibility(View.GONE);
            return;
        }
        // Server times in "yyyy-MM-dd HH:mm:ss" are shown without seconds and joined with a dash
        // into one range.
        long startTime = DateUtils.parseTime(shopRedeemInfo.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        String startTimeString = DateUtils.formatTime(startTime, "yyyy年MM月dd日 HH:mm");

        long endTime = DateUtils.parseTime(shopRedeemInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        String endTimeString = DateUtils.formatTime(endTime, "yyyy年MM月dd日 HH:mm");

        timeTv.setText(startTimeString + "—" + endTimeString);

        shopAddressTv.setText(shopRedeemInfo.getProvince() + " " + shopRedeemInfo.getCity() + " " + shopRedeemInfo.getRegion() + " " + shopRedeemInfo.getAddress());
    }

    private void showProductInfo() {
        Glide.with(this)
                .load(orderInfo.getCover())
                .into(productImg);
        breadTv.setText(!TextUtils.isEmpty(orderInfo.getProductName()) ? orderInfo.getProductName() : "");
        String size = orderInfo.getSize();
        String color = orderInfo.getColor();
        String serialNumber = orderInfo.getSerialNumber();

        // When showShopSerialNumber is "1" the serial is appended; empty parts become one space
        // and parts are joined by two spaces, so size "M", an empty color and serial "A1" give "M
        // A1".
        selectedTv.setText("1".equals(orderInfo.getShowSerialNumber()) ?
                (TextUtils.isEmpty(size) ? " " : size) + "  " +
                        (TextUtils.isEmpty(color) ? " " : color) + "  " +
                        (TextUtils.isEmpty(serialNumber) ? " " : serialNumber)
                :
                (TextUtils.isEmpty(size) ? " " : size) + "  " +
                        (TextUtils.isEmpty(color) ? " " : color)
        );
    }

    private void showPayWays() {
        payWays = orderInfo.getPayWays();
        // The adapter and its selection listener are created once; later order loads only swap the
        // list.
        if (payWayAdapter == null) {
            payWayAdapter = new PayWayAdapter(payWays);
            recyclerView.setAdapter(payWayAdapter);
            payWayAdapter.setOnItemSelectedListener(this::onPayWaySelected);
        } else {
            payWayAdapter.setData(payWays);
        }
        selectDefaultPayWay();
    }

    @SuppressLint("SetTextI18n")
    private void showPayAmount(PayWay payWay) {
        // An amount of "19.90" sets payFee to 19.9 and feeShow to "19.90", shown as the currency,
        // a space, then "19.90".
        if (payWay.getAmount() != null)
            payFee = Double.parseDouble(payWay.getAmount());
        if (payWay.getAmount() != null)
            feeShow = payWay.getAmount();
        String priceShow = payWay.getCurrency() + " " + feeShow;
        priceTv.setText(priceShow);
        productPriceTv.setText(priceShow);
        amountTv.setText(priceShow);
        // The freight is shown in the selected pay way's currency, using the order's shipment fee.
        freightTv.setText(payWay.getCurrency() + " " + orderInfo.getShipmentFee());
    }

    @Override
    public void initViews() {
        backImg = findViewById(R.id.backImg);
        productImg = findViewById(R.id.productImg);
        breadTv = findViewById(R.id.breadTV);
        priceTv = findViewById(R.id.priceTV);
        selectedTv = findViewById(R.id.selectedTV);
        recyclerView = findViewById(R.id.recyclerView);
        productPriceTv = findViewById(R.id.productPriceTV);
        amountTv = findViewById(R.id.amountTV);
        payTv = findViewById(R.id.payTV);
        addressLayout = findViewById(R.id.order_confirm_address_layout);
        styleTv = findViewById(R.id.order_confirm_style_tv);
        shopAddressLayout = findViewById(R.id.order_confirm_shop_address_layout);
        addressNameTv = findViewById(R.id.order_confirm_address_name_tv);
        resetAddressTv = findViewById(R.id.order_confirm_reset_address_tv);
        timeTv = findViewById(R.id.order_confirm_time_tv);
        shopAddressTv = findViewById(R.id.order_confirm_address_tv);
        freightTv = findViewById(R.id.order_confirm_freight_tv);
        freightLayout = findViewById(R.id.order_confirm_freight_layout);
    }

    @Override
    public void initListeners() {
        backImg.setOnClickListener(this);
        payTv.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onPaymentPwdResult(int requestCode, String passwordMd5) {
        switch (requestCode) {
            // Code 3 is the one both PaymentPwdDialog instances are created with; the entered
            // password goes straight to the BUSD payment request.
            case 3:
                payInProgress = true;
                orderViewModel.submitPayment(orderNumber, payType, passwordMd5);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen clears the flag, including the password setup and PayPal screens.
        payInProgress = false;
        switch (requestCode) {
            case 261:
                if (resultCode == RESULT_OK) {
                    // After a password is set, the user is re-read from MMKV and the password
                    // dialog opens only if a transaction password is now stored.
                    UserInfo userInfo = MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class);
                    if (!TextUtils.isEmpty(userInfo.getTractionPassword())) {
                        PaymentPwdDialog checkPayFrg = PaymentPwdDialog.newInstance(3);
                        checkPayFrg.show(getSupportFragmentManager(), "busdPayPwdFrm");
                    }
                }
                break;

            case 264:
                // Whatever PayResultAty returns, paySuccess is passed to the caller and this
                // screen closes.
                Intent result = new Intent();
                result.putExtra("paySuccess", paySuccess);
                setResult(RESULT_OK, result);
                onBackPressed();
                break;
            case 272:
                if (resultCode == RESULT_OK && data != null) {
                    String status = data.getStringExtra("status");
                    String payNumber;
                    // A PayPal "success" reports the returned payNumber; any other status reports
                    // an empty one.
                    if ("success".equals(status)) {
                        paySuccess = true;
                        payNumber = data.getStringExtra("payNumber");
                        orderViewModel.submitPaypalResult(orderNumber, payNumber, status, "PayPal", "");
                    } else {
                        paySuccess = false;
                        orderViewModel.submitPaypalResult(orderNumber, "", status, "PayPal", "");
                    }
                }
                break;
            case 133:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    // An address chosen in AddressAty replaces the one shown and the one used for
                    // payment.
                    showAddress(bundle.getParcelable("address"));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isClickAllowed()) return;
        if (v.getId() == R.id.order_confirm_address_layout) {
            startActivityForResult(new Intent(this, AddressAty.class)
                            .putExtra("type", "edit"),
                    133);
        } else if (v.getId() == R.id.backImg) {
            onBackPressed();
        } else if (v.getId() == R.id.payTV) {
            if (payInProgress) return;
            switch (payType) {
                case "AliPay":
                    // An existing shipping order needs an address and sends its id; a pickup order
                    // sends an empty address id.
                    if (orderNumber != null) {
                        if (orderInfo.getRedeemType().contains("ship")) {
                            if (address == null) {
                                Toast.makeText(this, getString(R.string.add_address_tv), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        orderViewModel.submitPaymentWithAddress(orderNumber, payType, "", orderInfo.getRedeemType().contains("ship") ? address.getId() : "");
                    } else {
                        // Without an order number, payment is made by sale id; if that is also
                        // null, nothing is sent.
                        if (saleId != null) {
                            orderViewModel.submitPaymentWithField("id", saleId, payType, "");
                        }
                    }
                    break;

                case "BUSD":
                    // A balance of 10.0 against a fee of 12.5 shows the prompt and returns without
                    // setting payInProgress.
                    if (balanceAmount < payFee) {
                        PromptDialog.newInstance(R.string.prompt_balance_insufficient).show(getSupportFragmentManager(), "promptCenterFrm");
                        return;
                    }
                    String tractionPassword = MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class).getTractionPassword();
                    if (!TextUtils.isEmpty(tractionPassword)) {
                        PaymentPwdDialog pwdFrg = PaymentPwdDialog.newInstance(3);
                        pwdFrg.show(getSupportFragmentManager(), "busdPayPwdFrm");
                        // Returning here leaves payInProgress unset; onPaymentPwdResult sets it
                        // once a password is entered.
                        return;
                    } else
                        startActivityForResult(new Intent(this, SetPasswordAty.class).putExtra("type", 4098), 261);
                    break;

                case "PayPal":
                    // The order number, displayed fee, stored PayPal HTML and SKC code go to the
                    // web page, with the fee as a plain number string.
                    Intent payIntent = new Intent(this, PaypalWebActivity.class)
                    .putExtra("orderNumber", orderNumber)
                    .putExtra("feeShow", feeShow)
                    .putExtra("paypalHtml", paypalHtml)
                    .putExtra("skcCode", orderInfo.getSkcCode())
                    .putExtra("fee", String.valueOf(payFee));
                    startActivityForResult(payIntent, 272);
                    break;
            }
            // Reached after the AliPay and PayPal branches, the BUSD password-setup branch and an
            // unmatched payType.
            payInProgress = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBarColor(this, R.color.white);
        ActivityHelper.setStatusBarStyle(this, R.color.white, true);
        setContentView(R.layout.market_confirm_order_activity);
        // Views are bound before listeners and the list, and observers are attached before the
        // order load whose result they receive.
        initViews();
        initListeners();
        initRecyclerView();
        initViewModels();
        Bundle args = getIntent().getExtras();
        if (args == null) return;
        // When both extras are present, saleId wins and orderNumber stays null.
        if (args.containsKey("saleId")) {
            saleId = args.getString("saleId");
            orderViewModel.loadConfirmOrder("id", saleId);
        } else if (args.containsKey("orderNumber")) {
            orderNumber = args.getString("orderNumber");
            orderViewModel.loadConfirmOrder("orderNumber", orderNumber);
        }
    }
}
