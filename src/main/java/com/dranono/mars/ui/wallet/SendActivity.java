/*
 * Transfers one product, passed in as the "productDetail" extra, to another owner after email or
 * phone verification. The recipient's owner ID is checked through queryReview whenever the owner
 * field loses focus, Done is pressed or the background is tapped, and that result sets
 * addressVerified. An address typed in, or scanned with ScanQrCodeAty, is resolved to an owner ID
 * through loadOwnerIdByAddress, and addressOwnerMap remembers owner/address pairs so each field
 * can refill the other. Requesting a code stores verifyToken and starts the countdown, and send
 * stays disabled until updateSubmitState finds owner ID, token, verification and code all present.
 */
package com.dranono.mars.ui.wallet;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.entity.AddressReviewInfo;
import com.dranono.mars.entity.OwnerIdByAddressInfo;
import com.dranono.mars.entity.QueryReviewInfo;
import com.dranono.mars.entity.SkcNftProDtl;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.entity.VerifyCode;
import com.dranono.mars.ui.common.AbsCountDownActivity;
import com.dranono.mars.ui.common.ActionCallback;
import com.dranono.mars.ui.common.MessageBottomDialog;
import com.dranono.mars.widget.LoadingDialog;
import com.dranono.mars.widget.dialog.message.MessageDialog;
import com.dranono.mars.widget.popup.ListPopup;
import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;

import app.network.Resource;
import app.media.ActivityHelper;
import app.media.ClickThrottle;
import app.permission.api.PermissionManager;
import app.viewmodel2.AddressReviewViewModel;
import app.viewmodel2.VerifyCodeViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class SendActivity extends AbsCountDownActivity implements View.OnClickListener, ListPopup.OnItemSelectedListener, TextWatcher,
        View.OnFocusChangeListener, TextView.OnEditorActionListener {

    private AppCompatImageView backImage;
    private AppCompatTextView titleText;

    private AppCompatImageView productImage;
    private AppCompatTextView productNameText;
    private AppCompatEditText ownerIdEditText;
    private AppCompatTextView networkText;

    private AppCompatEditText addressEditText;
    private AppCompatImageView scanQrCodeView;
    private AppCompatEditText notesEditText;


    private AppCompatTextView sendVerCodeText;

    private AppCompatEditText verifyCodeEditText;
    private AppCompatTextView getCodeText;

    private AppCompatButton sendButton;
    private ListPopup listPopup;




    /**
     * Product being sent, read from the launch extras in initData; bindProductInfo and the submit
     * call both read it.
     */
    private SkcNftProDtl productDetail;


    private AddressReviewViewModel addressReviewViewModel;
    private VerifyCodeViewModel verifyCodeViewModel;
    /**
     * Logged-in user decoded from MMKV; its username is where the code is sent and is also shown
     * beside the code field.
     */
    private UserInfo userInfo;
    private LoadingDialog loadingDialog;
    /**
     * Token returned with a requested verification code and sent along with the review; send is
     * refused while it is empty.
     */
    private String verifyToken;



    private AppCompatTextView sendVerCodeLabel;
    private LinearLayout walletSendLayout;




    /**
     * Fills the product area and creates the owner list popup; it runs only after initData has set
     * productDetail and userInfo. The network line appends the product's chain to the localized
     * label.
     */
    @SuppressLint("SetTextI18n")
    private void bindProductInfo() {
        listPopup =  new ListPopup(this);
        listPopup.setListener(this);
        Glide.with(this).load(productDetail.getCover()).into(productImage);
        productNameText.setText(productDetail.getProductName());
        sendVerCodeText.setText(userInfo.getUsername());

        networkText.setText(getString(R.string.network_label) + productDetail.getChain());
    }

    /**
     * Connects the view-model results to the form. Each LiveData is observed with this activity as
     * lifecycle owner, so updates stop once the screen is destroyed.
     */
    private void observeViewModels() {
        addressReviewViewModel.getReviewResult().observe(this, new Observer<Resource<Object>>() {
            /**
             * 关闭页面
             */
            private void goBack() {
                SendActivity.this.onBackPressed();
            }

            @Override
            public void onChanged(Resource<Object> result) {
                // The loading dialog from the send click is dismissed for every status, so a
                // failed submit leaves the form usable again.
                if (loadingDialog != null) loadingDialog.dismiss();
                switch (result.status) {
                    case SUCCESS:


                        MessageBottomDialog succeedDialog = MessageBottomDialog.newInstanceWithResId(R.string.send_succeed_content);
                        succeedDialog.show(getSupportFragmentManager(), "msgBottomFrm");
                        // The screen closes only once the success dialog is dismissed, not when
                        // the result arrives.
                        succeedDialog.setDismissListener(new ActionCallback() {
                            @Override
                            public void onEvent() {
                                goBack();
                            }
                        });
                        break;
                    case FAILED:
                        Toast.makeText(SendActivity.this, result.message, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
        addressReviewViewModel.getAddressReview().observe(this, new Observer<Resource<AddressReviewInfo>>() {
            @Override
            public void onChanged(Resource<AddressReviewInfo> result) {
                switch (result.status) {
                    case SUCCESS:
                        // No data clears the address field. A known owner without an address is
                        // still stored with an empty value before the field is cleared.
                        if(result.data == null) {
                            addressEditText.setText("");
                            return;
                        }
                        if(TextUtils.isEmpty(result.data.getAddress())) {
                            addressOwnerMap.put(result.data.getOwnerId(), "");
                            addressEditText.setText("");
                            return;
                        }
                        // The pair is stored before setText because the address watcher looks the
                        // new text up in addressOwnerMap. For example, after storing "7" → "0xab",
                        // setting "0xab" makes the watcher write "7" back into the owner field,
                        // which also clears addressVerified through this activity's own watcher.
                        addressOwnerMap.put(result.data.getOwnerId(), result.data.getAddress());
                        addressEditText.setText(result.data.getAddress());
                        addressEditText.setSelection(result.data.getAddress().length());
                        break;
                    case FAILED:
                        Toast.makeText(SendActivity.this, result.message, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
        addressReviewViewModel.getOwnerIdByAddress().observe(this, new Observer<Resource<OwnerIdByAddressInfo>>() {
            @Override
            public void onChanged(Resource<OwnerIdByAddressInfo> result) {
                switch (result.status) {
                    case SUCCESS:
                        // The current address text is recorded for the resolved owner before the
                        // owner field is set, so editing the address back to this value later
                        // restores the owner ID. Setting the owner field clears addressVerified
                        // until a review query confirms it.
                        addressOwnerMap.put(result.data.getOwnerId(), Objects.requireNonNull(addressEditText.getText()).toString());
                        ownerIdPending = false;
                        ownerIdEditText.setText(result.data.getOwnerId());
                        ownerIdEditText.setSelection(result.data.getOwnerId().length());
                        break;
                    case FAILED:
                        Toast.makeText(SendActivity.this, result.message, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
        addressReviewViewModel.getQueryReview().observe(this, new Observer<Resource<QueryReviewInfo>>() {
            @Override
            public void onChanged(Resource<QueryReviewInfo> result) {
                switch (result.status) {
                    case SUCCESS:
                        List<String> addressList = new ArrayList<>();
                        // Rows are lowercased and compared with the lowercased owner ID, so a row
                        // "AbC9" matches a typed "abc9".
                        for(String item: result.data.getRows()) {
                            addressList.add(item.toLowerCase());
                        }

                        addressVerified = addressList.contains(Objects.requireNonNull(ownerIdEditText.getText()).toString().toLowerCase());
                        // An unlisted owner ID shows the prompt dialog and clears the address. A
                        // listed one is stored with an empty address and passed to
                        // onAddressResolved.
                        if(!addressVerified) {
                            showPromptDialog();
                            addressEditText.setText("");
                        }else {
                            addressOwnerMap.put(ownerIdEditText.getText().toString(), "");
                            onAddressResolved(ownerIdEditText.getText().toString(), productDetail.getBlockChain());
                        }
                        // Re-evaluates send with the new addressVerified value in both branches.
                        updateSubmitState();
                        break;
                    case FAILED:
                        Toast.makeText(SendActivity.this, result.message, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
        verifyCodeViewModel.getVerifyCode().observe(this, new Observer<Resource<VerifyCode>>() {
            @Override
            public void onChanged(Resource<VerifyCode> result) {
                switch (result.status) {
                    case SUCCESS:
                        verifyToken = result.data.getToken();
                        // A username containing "@" is treated as an email address for the toast,
                        // and any other username as a phone number.
                        if(userInfo.getUsername().contains("@")){

                            Toast.makeText(SendActivity.this, R.string.prompt_verify_code_email, Toast.LENGTH_SHORT).show();

                        }else
                        {
                            Toast.makeText(SendActivity.this, R.string.prompt_verify_code_phone, Toast.LENGTH_SHORT).show();
                        }
                        // Receiving the token can be the last missing condition for send.
                        updateSubmitState();
                        break;
                    case FAILED:
                        Toast.makeText(SendActivity.this, result.message, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        verifyCodeViewModel = new ViewModelProvider(this).get(VerifyCodeViewModel.class);
        addressReviewViewModel = new ViewModelProvider(this).get(AddressReviewViewModel.class);
        Bundle bundle = getIntent().getExtras();
        if(bundle == null) {
            onBackPressed();
            return;
        }
        productDetail = bundle.getParcelable("productDetail");

        // Read from the default MMKV store under the key "user_info".
        userInfo = MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class);

        sendVerCodeLabel.setText(getString(R.string.send_verification_code_to)+userInfo.getUsername());

    }

    public void onAddressResolved(String ownerId, String blockChain) {

    }

    /**
     * Set to false when an owner ID has been resolved from an address.
     */
    private boolean ownerIdPending;

    /**
     * Owner ID → address pairs learned from lookups, with an empty value for owners known to have
     * no address or just verified. The address watcher searches it by value to refill the owner
     * field, and onPause empties it.
     */
    private HashMap<String, String> addressOwnerMap = new HashMap<>();

    /**
     * Set by the query-review result and cleared when the owner ID changes. It is one of the
     * conditions for enabling send.
     */
    private boolean addressVerified = false;

    /**
     * Hides the keyboard from the owner field, then requests a review of the owner ID if it is not
     * empty. Any exception while reading the field or querying is caught and dropped.
     */
    public void hideKeyboardAndCheckOwner(boolean isEnter){
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ownerIdEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        try {
            String ownerId = ownerIdEditText.getText().toString();
            if(!TextUtils.isEmpty(ownerId)){
                addressReviewViewModel.queryReview(Objects.requireNonNull(ownerIdEditText.getText()).toString());
            }

        }catch (Exception e){
        }


    }

    @Override
    protected void initViews() {
        // title bar
        backImage = (AppCompatImageView) findViewById(R.id.backIV);
        titleText = (AppCompatTextView) findViewById(R.id.titleTV);

        // product info
        productImage = (AppCompatImageView) findViewById(R.id.productIV);
        productNameText = (AppCompatTextView) findViewById(R.id.productNameTV);
        AppCompatTextView productCNameText = (AppCompatTextView) findViewById(R.id.product_num);
        AppCompatTextView ownerIDLabel = (AppCompatTextView) findViewById(R.id.ownerIDLabel);
        ownerIdEditText = (AppCompatEditText) findViewById(R.id.ownerIDET);
        networkText = (AppCompatTextView) findViewById(R.id.networkTV);



        AppCompatTextView addressLabel = (AppCompatTextView) findViewById(R.id.addressLabel);
        addressEditText = (AppCompatEditText) findViewById(R.id.addressET);
        scanQrCodeView = (AppCompatImageView) findViewById(R.id.scanQrCodeIV);

        AppCompatTextView notesLabel = (AppCompatTextView) findViewById(R.id.notesLabel);
        notesEditText = (AppCompatEditText) findViewById(R.id.notesET);

        sendVerCodeLabel = (AppCompatTextView) findViewById(R.id.sendVerCodeLabel);
        sendVerCodeText = (AppCompatTextView) findViewById(R.id.sendVerCodeTV);
        verifyCodeEditText = (AppCompatEditText) findViewById(R.id.verifyCodeET);
        getCodeText = (AppCompatTextView) findViewById(R.id.getCodeTV);

        sendButton = (AppCompatButton) findViewById(R.id.sendBtn);

        RelativeLayout layout = findViewById(R.id.base_title_layout);


        walletSendLayout = findViewById(R.id.wallet_send_layout);


    }

    @Override
    protected void initListeners() {
        // The same onClick handles back, scan, send, get-code and background taps, telling them
        // apart by view id.
        backImage.setOnClickListener(this);
        scanQrCodeView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        // The activity itself watches the owner field; its onTextChanged clears addressVerified on
        // every edit.
        ownerIdEditText.addTextChangedListener(this);
        walletSendLayout.setOnClickListener(this);
        //当地址改变的时候，
        addressEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty address leaves the owner field as it is.
                if(TextUtils.isEmpty(addressEditText.getText())) {
                    return;
                }
                // A remembered address selects the first owner ID stored with it, in HashMap
                // iteration order. Any other non-empty address clears the owner field. For
                // example, with {"7" → "0xab"}, typing "0xab" fills "7", while typing "0xac"
                // empties the owner field.
                if(addressOwnerMap.containsValue(Objects.requireNonNull(addressEditText.getText()).toString())) {
                    for(String key: addressOwnerMap.keySet()) {
                        if(Objects.equals(addressOwnerMap.get(key), addressEditText.getText().toString())) {
                            ownerIdEditText.setText(key);
                            ownerIdEditText.setSelection(key.length());
                            break;
                        }
                    }
                }else {
                    ownerIdEditText.setText("");
                }
            }
        });
        notesEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Notes are not a send condition; the check simply runs again on every edit.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        verifyCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ownerIdEditText.setOnFocusChangeListener(this);
        ownerIdEditText.setOnEditorActionListener(this);

    }

    @Override
    protected void onCountDownTick(String remainingTimeStr) {
        getCodeText.setText(remainingTimeStr);
    }

    @Override
    protected void onCountDownFinish() {
        getCodeText.setText(R.string.get_verify_code);
        getCodeText.setEnabled(true);
    }

    /**
     * The resolved owner ID arrives through the getOwnerIdByAddress observer.
     */
    public void checkAddress (String blockChain,String address) {
        addressReviewViewModel.loadOwnerIdByAddress(blockChain,address);
    }

    /**
     * Asks PermissionManager for internet, camera and storage permissions, then returns whether
     * all four are held at this moment. onClick does not open the scanner when this returns false.
     */
    public boolean checkPermissions() {
        PermissionManager.getInstance()
                .addPermission(Manifest.permission.INTERNET)
                .addPermission(Manifest.permission.CAMERA)
                .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(this);
        return PermissionManager.getInstance().hasPermissions(this,
                Manifest.permission.INTERNET,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onItemSelected(String ownerId) {
        ownerIdEditText.setText(ownerId);
        ownerIdEditText.setSelection(ownerId.length());
        onAddressResolved(ownerId, productDetail.getBlockChain());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x106 matches the scan request made in onClick; results without an Intent or extras are
        // ignored.
        if (requestCode == 0x106 && data != null) {
            Bundle bundle = data.getExtras();
            if(bundle == null) {
                return;
            }
            // Type 1 is ScanQrCodeAty's decoded text, which is taken as an address and resolved to
            // an owner ID. Type 2 means nothing was decoded.
            if(bundle.getInt("result_type") == 1) {
                String resultAddress = bundle.getString("result_string");
                addressEditText.setText(resultAddress);
                addressEditText.setSelection(resultAddress.length());
                checkAddress(productDetail.getBlockChain(),resultAddress);
            }else {
                Toast.makeText(this, R.string.prompt_no_qr_code_info, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickThrottle rejects are ignored entirely.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        if (view.getId() == R.id.backIV) {
            onBackPressed();
        } else if (view.getId() == R.id.scanQrCodeIV) {
            // 扫一扫
            if(!checkPermissions()){
                return;
            }
            startActivityForResult(new Intent(this, ScanQrCodeAty.class), 0x106);
        } else if (view.getId() == R.id.sendBtn) {
            // Without a token from a requested code, the submit is refused with a toast.
            if(TextUtils.isEmpty(verifyToken)) {
                Toast.makeText(this, "验证码过期请重新获取", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog stays up until the review-result observer dismisses it.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            addressReviewViewModel.submitReview(productDetail.getId(), ownerIdEditText.getText().toString().trim(), "",
                    notesEditText.getText().toString().trim(), verifyToken,
                    verifyCodeEditText.getText().toString().trim());
        } else if (view.getId() == R.id.getCodeTV) {
            // The button is disabled and the countdown started before the request, so the button
            // stays off until onCountDownFinish.
            getCodeText.setEnabled(false);
            startCountDown();
            verifyCodeViewModel.requestVerifyCode(userInfo.getUsername(), userInfo.getAreaCode());
        }else if(view.getId() == R.id.wallet_send_layout){
            // Tapping outside the fields hides the keyboard and checks the owner ID.
            hideKeyboardAndCheckOwner(false);
        }
    }

    /**
     * Send is enabled only when the owner ID and verification code are non-empty, a token is held
     * and the last review listed the owner ID. For example, a verified owner and a token with an
     * empty code field still leave it disabled.
     */
    private void updateSubmitState() {
        if(ownerIdEditText.getText().toString().isEmpty() || TextUtils.isEmpty(verifyToken)
                || !addressVerified || verifyCodeEditText.getText().toString().isEmpty()) {
            sendButton.setEnabled(false);
        }else {
            sendButton.setEnabled(true);
        }

    }

    private void showPromptDialog() {
        // The dialog only informs the user; confirming does nothing beyond the default behaviour.
        MessageDialog promptDialog = new MessageDialog(this) {
            @Override
            public void onConfirm() {
                super.onConfirm();
            }
        };
        promptDialog.setMessage(getString(R.string.send_prompt_content_tv));
        promptDialog.setTitle(getString(R.string.send_prompt_title_tv));
        promptDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.applyStatusBarStyle(this);
        setContentView(R.layout.send_activity);

        titleText.setText(R.string.send);
        initData();
        // Binding and observing come after initData and are skipped once it has started finishing,
        // because both read productDetail and userInfo.
        if (isFinishing()) return;
        bindProductInfo();
        observeViewModels();
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change to the owner ID invalidates the last review until queryReview reports again.
        addressVerified = false;
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Leaving the owner field with text in it triggers the review query.
        if(!hasFocus) {
            if(!TextUtils.isEmpty(((AppCompatEditText) v).getText())) {
                addressReviewViewModel.queryReview(Objects.requireNonNull(ownerIdEditText.getText()).toString());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With the pairs forgotten, the address and owner fields no longer refill each other after
        // resuming until new lookups arrive.
        addressOwnerMap.clear();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done hides the keyboard and checks a non-empty owner ID. Returning true consumes the
        // action, while other actions return false so the default handling applies.
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0 );
            }
            if(!TextUtils.isEmpty(ownerIdEditText.getText())) {
                addressReviewViewModel.queryReview(Objects.requireNonNull(ownerIdEditText.getText()).toString());
            }
            return true;
        }
        return false;
    }
}
