/*
 * Lets a signed-in user claim ownership of the product passed in the "productDetail" extra by
 * attaching an uploaded purchase-receipt picture and optional notes. onCreate reads the extra,
 * binds views and listeners, subscribes to the upload and purchase LiveData, then fills the
 * product card. A chosen picture goes from onPicChosen to UploadViewModel, and the returned URL is
 * kept in picUrl, which the claim button requires. Pressing claim then checks the cached user
 * profile: a missing owner id opens the profile screen, a missing transaction password opens
 * password setup with request 261, and otherwise a PaymentPwdDialog is shown. submitClaim passes
 * the product id, a code, picUrl and notes to ReportViewModel, and the outcome comes back through
 * the purchase-result observer.
 */
package com.dranono.mars.ui.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.entity.SkcNftProDtl;
import com.dranono.mars.entity.Upload;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.ui.common.AbsChoosePicActivity;
import com.dranono.mars.ui.common.BigPictureDialog;
import com.dranono.mars.ui.common.MessageBottomDialog;
import com.dranono.mars.ui.common.PaymentPwdDialog;
import com.dranono.mars.ui.common.SelectPictureDialog;
import com.dranono.mars.ui.user.SetPasswordAty;
import com.dranono.mars.ui.user.UserProfileActivity;
import com.dranono.mars.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;

import app.media.ActivityHelper;
import app.media.ClickThrottle;
import app.viewmodel2.ReportViewModel;
import app.viewmodel2.UploadViewModel;

public class ClaimOwnershipAty extends AbsChoosePicActivity implements View.OnClickListener {

    private AppCompatImageView backIV;
    private AppCompatTextView titleTV;
    private AppCompatImageView productIV;
    private AppCompatTextView productNameTV;
    private AppCompatTextView productNumTV;
    private CircleImageView ownerIV;
    private AppCompatTextView ownerTV;
    private AppCompatImageView uploadIV;
    private AppCompatImageView purchaseReceiptIV;
    private TextView clearIV;
    private AppCompatEditText notesET;
    private AppCompatButton claimBtn;
    private RelativeLayout purchaseReceiptLayout;

    private SkcNftProDtl productDetail;
    private UploadViewModel uploadViewModel;
    private ReportViewModel ownershipViewModel;

    /**
     * URL of the uploaded receipt; the empty string means no receipt, and the claim button refuses
     * to go on while it is empty. A successful upload sets it and the clear button resets it.
     */
    private String picUrl = "";
    /**
     * Kept in sync with the notes field by the text watcher, so an untouched field sends an empty
     * string.
     */
    private String notes = "";

    private void bindViews(){
        backIV=findViewById(R.id.backIV);
        titleTV=findViewById(R.id.titleTV);
        productIV=findViewById(R.id.productIV);
        productNameTV=findViewById(R.id.productNameTV);
        ownerIV=findViewById(R.id.ownerIV);
        AppCompatTextView ownerLabel=findViewById(R.id.ownerLabel);
        ownerTV=findViewById(R.id.ownerTV);
        uploadIV=findViewById(R.id.uploadIV);
        purchaseReceiptIV=findViewById(R.id.purchaseReceiptIV);
        clearIV=findViewById(R.id.clearIV);
        AppCompatTextView notesLabel=findViewById(R.id.notesLabel);
        notesET=findViewById(R.id.notesET);
        claimBtn=findViewById(R.id.claimBtn);

        productNumTV=findViewById(R.id.product_num);
        TextView picLabel=findViewById(R.id.picLabel);
        purchaseReceiptLayout=findViewById(R.id.purchaseReceiptLayout);
    }

    /**
     * Setting RESULT_OK before closing lets a caller that started this screen for a result react
     * to it; ScanProductAty starts it with request 263 and reloads the product detail on
     * RESULT_OK.
     */
    public void finishWithResult(){
        setResult(RESULT_OK);
        onBackPressed();
    }
    /**
     * Both view models come from ViewModelProvider(this), so they are scoped to this activity and
     * their LiveData is observed with this activity as the lifecycle owner.
     */
    private void observeViewModels() {
        uploadViewModel=new ViewModelProvider(this).get(UploadViewModel.class);
        uploadViewModel.getUpload().observe(this,result->{
            switch (result.status) {
                case FAILED:
                    Toast.makeText(this,result.message,Toast.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    Upload upload=result.data;
                    // The receipt preview, its clear button and their container are shown together
                    // here and hidden together by the clear click, so the three stay in step.
                    picUrl=upload.getPicUrl();
                    purchaseReceiptIV.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(picUrl)
                            .into(purchaseReceiptIV);
                    clearIV.setVisibility(View.VISIBLE);
                    purchaseReceiptLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        });

        ownershipViewModel=new ViewModelProvider(this).get(ReportViewModel.class);
        // A successful claim only shows a bottom message; this observer neither closes the screen
        // nor sets a result.
        ownershipViewModel.getPurchaseResult().observe(this,result->{
            switch(result.status){
                case FAILED:
                    Toast.makeText(this,result.message,Toast.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    MessageBottomDialog.newInstanceWithResId(R.string.prompt_claim_ownership_success)
                            .show(getSupportFragmentManager(),"msgBottomFrm");
                    break;
            }
        });
    }

    private void setListeners(){
        backIV.setOnClickListener(this);
        uploadIV.setOnClickListener(this);
        clearIV.setOnClickListener(this);
        purchaseReceiptIV.setOnClickListener(this);
        claimBtn.setOnClickListener(this);

        notesET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed on every edit so submitClaim reads the latest text, e.g. "  gift  " is
                // stored as "gift".
                notes=s.toString().trim();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void bindProduct(){
        String coverUrl=productDetail.getCover();
        Glide.with(this)
                .load(coverUrl)
                .into(productIV);

        String productName=productDetail.getProductName();
        productNameTV.setText(TextUtils.isEmpty(productName)?"":productName);

        // The serial number is added only when the flag is exactly "1"; e.g. size "42", serial 7
        // and supply 100 give the size label, "#42", three spaces, the number label and "7/100".
        if("1".equals(productDetail.getShowSerialNumber())){
            productNumTV.setText(getString(R.string.size_label)+"#"+productDetail.getSize()+"   "+ getString(R.string.no)+productDetail.getSerialNumber()+"/"+productDetail.getTotalSupply());
        }else {
            productNumTV.setText(getString(R.string.size_label)+"#"+productDetail.getSize());
        }

        String owner=productDetail.getOwned();
        // An empty owner name shows "N/A" instead of a blank.
        ownerTV.setText(TextUtils.isEmpty(owner)?"N/A":owner);
        String ownerUrl=productDetail.getOwnerPhoto();
        Glide.with(this)
                .load(ownerUrl)
                .into(ownerIV);
    }

    public void submitClaim(int claimType,String loginCode){
        // The result is not returned here; it arrives through the purchase-result observer set up
        // in observeViewModels.
        ownershipViewModel.purchase(productDetail.getId(),loginCode,picUrl,notes);
    }

    @Override
    protected void onPicChosen(String filePath) {
        // The preview only appears after the upload succeeds, since the view is updated from the
        // upload observer, not from the local file.
        uploadViewModel.uploadFile(filePath);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 261 comes back from SetPasswordAty; if the cached profile now holds a
        // transaction password, the payment dialog opens at once so the user need not press claim
        // again.
        if (requestCode == 261 && resultCode == RESULT_OK
                && !TextUtils.isEmpty(MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class).getTractionPassword())) {
            PaymentPwdDialog.newInstance(requestCode).
                    show(getSupportFragmentManager(), "paymentFrm");
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped before any branch runs.
        if (!ClickThrottle.isClickAllowed()) return;
        if (view.getId() == R.id.backIV) {
            onBackPressed();
        } else if (view.getId() == R.id.uploadIV) {
            // Without picture permissions the click stops here and no picker dialog is shown.
            if (!this.hasPicPermissions()) return;
            new SelectPictureDialog().show(getSupportFragmentManager(), "selectPic");
        } else if (view.getId() == R.id.purchaseReceiptIV) {
            BigPictureDialog.newInstance(picUrl).show(getSupportFragmentManager(), "bigPictureFrm");
        } else if (view.getId() == R.id.clearIV) {
            // Clearing picUrl makes the claim button ask for a receipt again.
            picUrl = "";
            purchaseReceiptIV.setImageResource(0);
            purchaseReceiptIV.setVisibility(View.GONE);
            clearIV.setVisibility(View.GONE);
            purchaseReceiptLayout.setVisibility(View.GONE);
        }else if(view.getId()==R.id.claimBtn){
            // The receipt check comes first, so the profile checks below run only once a picture
            // has been uploaded.
            if(picUrl.isEmpty()){
                Toast.makeText(this,R.string.claim_buy_voucher_content,Toast.LENGTH_SHORT).show();
            }else{
                // The profile is read fresh from MMKV on each claim press, so changes made on the
                // profile or password screens are seen on the next press.
                UserInfo info=MMKV.defaultMMKV().decodeParcelable("user_info",UserInfo.class);

                if(TextUtils.isEmpty(info.getOwnerId())){
                    Toast.makeText(this,"请先创建LEPOP账号",Toast.LENGTH_SHORT).show();
                    // Request 259 is not handled in onActivityResult, so after creating the
                    // account the user presses claim again.
                    startActivityForResult(new Intent(this, UserProfileActivity.class),259);
                }else{
                    if(!TextUtils.isEmpty(info.getTractionPassword())) {
                        PaymentPwdDialog.newInstance(261).
                                show(getSupportFragmentManager(), "paymentFrm");
                    }else{
                        Toast.makeText(this,"请先创建支付密码",Toast.LENGTH_SHORT).show();
                        // Request 261 ties this screen to the branch in onActivityResult that
                        // opens the payment dialog once a password exists.
                        startActivityForResult(new Intent(this,SetPasswordAty.class).putExtra("type",4098),261);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle=getIntent().getExtras();
        // With no extras the screen closes before setContentView; the return keeps the later steps
        // from touching views that were never bound.
        if(bundle == null){
            onBackPressed();
            return;
        }
        productDetail=bundle.getParcelable("productDetail");
        ActivityHelper.setLightStatusBar(this);
        setContentView(R.layout.claim_ownership_activity);
        // bindViews must run before setListeners and bindProduct, since both use the view fields
        // it assigns.
        bindViews();
        setListeners();
        titleTV.setText(R.string.claim_ownership);
        observeViewModels();
        bindProduct();
    }
}
