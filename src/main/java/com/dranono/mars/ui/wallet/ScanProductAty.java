/*
 * Shows one product's details, looked up by an "id" or an "nfcUid" extra, with one action button
 * whose meaning depends on ownership and login. Each onResume rereads the cached user profile and
 * requests the detail again; the detail observer stores the result and bindDetail fills the views
 * and sets the button mode. The button either asks for login when no profile is cached, opens send
 * or claim screens, or shows a message supplied in the detail. A claim opens ClaimOwnershipAty
 * with request 263, whose RESULT_OK triggers a reload, and any String posted on the EventBus
 * reruns onResume so the screen refreshes.
 */
package com.dranono.mars.ui.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.entity.SkcNftProDtl;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.ui.common.BaseActivity;
import com.dranono.mars.ui.common.BigPictureDialog;
import com.dranono.mars.ui.common.MessageBottomDialog;
import com.dranono.mars.ui.login.VerifyCodeLoginDialog;
import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;

import app.network.ImageFitWebViewClient;
import app.media.ActivityHelper;
import app.media.ClickThrottle;
import app.viewmodel2.NftVerifyViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanProductAty extends BaseActivity implements View.OnClickListener{
    
    private AppCompatImageView backIV;
    private LinearLayout sizeColorLayout;
    private AppCompatImageView productIV;
    private AppCompatTextView colorTV;
    private AppCompatImageView collectionIV;
    private AppCompatTextView collectionTV;
    private AppCompatImageView creatorIV;
    private AppCompatTextView creatorTV;
    private AppCompatImageView ownerIV;
    private AppCompatTextView ownerTV;
    private AppCompatTextView productNameTV;
    private AppCompatTextView productContentTV;
    private AppCompatTextView sizeTV;
    private WebView descriptionWeb;
    private AppCompatTextView verifyCertTV;
    private AppCompatTextView operateTV;

    private SkcNftProDtl productDetail;

    /**
     * Stays null when the extras hold neither "id" nor "nfcUid"; together with queryValue it is
     * sent unchanged on every detail load.
     */
    private String queryKey;
    private String queryValue;
    private NftVerifyViewModel detailViewModel;
    private boolean claimMode;//false for send, true for claim

    private MMKV mmkv;
    /**
     * Null means no profile is cached, which the button treats as not logged in; it is reread from
     * MMKV on each onResume.
     */
    private UserInfo userInfo;

    /**
     * A failed load only shows a toast, so any detail already bound stays on screen.
     */
    private void observeDetail(){
        detailViewModel=new ViewModelProvider(this)
                .get(NftVerifyViewModel.class);
        detailViewModel.getProductDetailResult().observe(this,result->{
            switch(result.status){
                case FAILED:
                    Toast.makeText(this,result.message,Toast.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    this.productDetail=result.data;
                    bindDetail();
                    break;
                default:
                    break;
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void bindDetail(){
        // For an owned product the canSend check runs after the custody check, so canSend alone
        // sets the final button state: 1 shows Send, anything else hides it.
        if("1".equals(productDetail.getMyOwner())){
            if ("Y".equals(productDetail.getCustody())) {
                claimMode = false;
                operateTV.setText(R.string.send);
                operateTV.setEnabled(true);
                operateTV.setVisibility(View.VISIBLE);
            } else {
                operateTV.setVisibility(View.GONE);
            }
            if (productDetail.getCanSend() == 1) {
                claimMode = false;
                operateTV.setText(R.string.send);
                operateTV.setEnabled(true);
                operateTV.setVisibility(View.VISIBLE);
            } else {
                operateTV.setVisibility(View.GONE);
            }
        }else{
            //not my product
            String status = productDetail.getClaimOwnershipStatus();
            String claimOwnershipText = getString(R.string.claim_ownership);
            // Only "0" hides the button; "1" and any other value show the claim label, and the
            // click handler decides what a non-"1" status does.
            switch (status){
                case "0":
                    operateTV.setVisibility(View.GONE);
                    break;
                case "1":
                    claimMode = true;
                    operateTV.setText(claimOwnershipText);
                    operateTV.setEnabled(true);
                    operateTV.setVisibility(View.VISIBLE);
                    break;
                default:
                    claimMode = true;
                    operateTV.setText(claimOwnershipText);
                    operateTV.setEnabled(true);
                    operateTV.setVisibility(View.VISIBLE);
                    break;
            }
        }

        String coverUrl=productDetail.getCover();
        Glide.with(this)
                .load(coverUrl)
                .into(productIV);

        colorTV.setText(productDetail.getPhysicalColor());
        // The colour label is hidden when the value is empty.
        colorTV.setVisibility(TextUtils.isEmpty(productDetail.getPhysicalColor())?View.GONE:View.VISIBLE);

        String brand=productDetail.getBrand();
        collectionTV.setText(TextUtils.isEmpty(brand)?"N/A":brand);
        String brandLogoUrl=productDetail.getBrandLogo();
        Glide.with(this)
                .load(brandLogoUrl)
                .into(collectionIV);

        String creator=productDetail.getCreator();
        creatorTV.setText(TextUtils.isEmpty(creator)?"N/A":creator);
        String creatorUrl=productDetail.getCreatorPhoto();
        Glide.with(this)
                .load(creatorUrl)
                .into(creatorIV);

        String owner=productDetail.getOwned();
        ownerTV.setText(TextUtils.isEmpty(owner)?"N/A":owner);
        String ownerUrl=productDetail.getOwnerPhoto();
        Glide.with(this)
                .load(ownerUrl)
                .into(ownerIV);

        String intro=productDetail.getProductName();
        productContentTV.setText(TextUtils.isEmpty(intro)?"":intro);

        // productNameTV receives the brand, while productContentTV above receives the product
        // name.
        productNameTV.setText(TextUtils.isEmpty(productDetail.getBrand())?"":productDetail.getBrand());
        // The certificate link is shown only when the product has an NFC uid.
        verifyCertTV.setVisibility(TextUtils.isEmpty(productDetail.getNfcUid())?View.GONE:View.VISIBLE);

        String size=productDetail.getSize();
        sizeTV.setText(TextUtils.isEmpty(size)?"":size);
        sizeTV.setVisibility(TextUtils.isEmpty(size)?View.GONE:View.VISIBLE);
        String desc = productDetail.getPhysicalProductDescription();
        descriptionWeb.getSettings().setJavaScriptEnabled(true);
        descriptionWeb.getSettings().setDefaultTextEncodingName("utf-8");
        descriptionWeb.setWebViewClient(new ImageFitWebViewClient(descriptionWeb));
        descriptionWeb.setVerticalScrollBarEnabled(false);
        descriptionWeb.setHorizontalScrollBarEnabled(false);
        // Scale 100 shows the HTML at 100% instead of letting the WebView pick its own zoom.
        descriptionWeb.setInitialScale(100);
        // With a null base URL the description HTML is loaded from the string itself, with no page
        // address behind it.
        descriptionWeb.loadDataWithBaseURL(null, desc,"text/html","utf-8",null);

        // user not logged in, show "Claim ownership" until he logged in
        if (userInfo==null){
            // This overrides whatever the ownership checks set, and the click handler checks
            // userInfo before claimMode, so the stored mode is not used until a profile is cached.
            operateTV.setText(R.string.claim_ownership);
            operateTV.setEnabled(true);
            operateTV.setVisibility(View.VISIBLE);
        }
        String physicalHas = productDetail.getPhysical();
        // Any value containing "N" hides the size and colour row.
        if (physicalHas.contains("N")){
            sizeColorLayout.setVisibility(View.GONE);
        }else {
            sizeColorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showMessage(String message){
        MessageBottomDialog.newInstanceWithContent(message).show(getSupportFragmentManager(),"msgBottomFrm");
    }

    @Override
    protected void initViews(){
        backIV=findViewById(R.id.backIV);
        productIV=findViewById(R.id.productIV);
        colorTV=findViewById(R.id.colorTV);
        collectionIV=findViewById(R.id.collectionIV);
        collectionTV=findViewById(R.id.collectionTV);
        AppCompatTextView collectionLabel=findViewById(R.id.collectionLabel);
        creatorIV=findViewById(R.id.creatorIV);
        creatorTV=findViewById(R.id.creatorTV);
        AppCompatTextView creatorLabel=findViewById(R.id.creatorLabel);
        ownerIV=findViewById(R.id.ownerIV);
        ownerTV=findViewById(R.id.ownerTV);
        AppCompatTextView ownerLabel=findViewById(R.id.ownerLabel);
        productNameTV=findViewById(R.id.productNameTV);
        sizeTV=findViewById(R.id.sizeTV);
        findViewById(R.id.noLine);
        AppCompatTextView noTV=findViewById(R.id.noTV);
        descriptionWeb = findViewById(R.id.descriptionWeb);
        verifyCertTV=findViewById(R.id.verifyCertTV);
        operateTV=findViewById(R.id.operateTV);
        productContentTV=findViewById(R.id.productContentTV);
        sizeColorLayout = (LinearLayout) findViewById(R.id.size_color_layout);
    }

    @Override
    protected void initListeners(){
        backIV.setOnClickListener(this);
        productIV.setOnClickListener(this);
        verifyCertTV.setOnClickListener(this);
        operateTV.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 263:
                if(resultCode==RESULT_OK){
                    // A successful claim reloads the detail with the same key and value, so the
                    // owner and button state are refreshed.
                    detailViewModel.loadProductDetail(queryKey,queryValue);

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view){
        // Rapid repeated taps are dropped before any branch runs.
        if (!ClickThrottle.isClickAllowed()) return;
        if(view.getId()==R.id.backIV){
            onBackPressed();
        }else if(view.getId()==R.id.productIV && productDetail!=null){
            BigPictureDialog.newInstance(productDetail.getCover()).show(getSupportFragmentManager(),"bigPictureFrm");
        }else if(view.getId()==R.id.verifyCertTV){
            startActivity(new Intent(this,WalletVerifyActivity.class).putExtra("productDetail",productDetail));
        }else if(view.getId()==R.id.operateTV){
            if (userInfo==null){
                // user clicked the button of "Claim ownership", show Login form first
                new VerifyCodeLoginDialog(this).show();
                return;
            }
            if(claimMode){
                // A claim status other than "1" shows the notice message from the detail instead
                // of opening anything.
                if(!productDetail.getClaimOwnershipStatus().equals("1")){
                    showMessage(productDetail.getClaimNotifySubmitMsg());
                }else {
                    // With an empty redirect flag the click does nothing.
                    if (TextUtils.isEmpty(productDetail.getClaimNeedRedirect())) {
                        return;
                    }
                    // A flag containing "1" opens the claim form; any other value shows the
                    // detail's ownership message.
                    if (productDetail.getClaimNeedRedirect().contains("1")) {
                        startActivityForResult(new Intent(this, ClaimOwnershipAty.class).putExtra("productDetail", productDetail), 263);
                    } else {
                        showMessage(productDetail.getClaimOwnershipShow());
                    }
                }
            }else{
                // Comparing through Integer.valueOf(1).equals means null or any value other than 1
                // shows the message instead of opening SendActivity.
                if(!Integer.valueOf(1).equals(productDetail.getSendNeedRedirect())){
                    showMessage(productDetail.getSendNotRedirectMsg());
                }else{
                    startActivity(new Intent(this,SendActivity.class).putExtra("productDetail",productDetail));
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getIntent().getExtras();
        // With no extras the screen closes at once, and the return skips the layout, the observer
        // and the EventBus registration.
        if(bundle == null){
            onBackPressed();
            return;
        }
        // When both keys are present, "id" is used and "nfcUid" is ignored.
        if(bundle.containsKey("id")){
            queryKey="id";
            queryValue=bundle.getString("id");
        }else if(bundle.containsKey("nfcUid")){
            queryKey="nfcUid";
            queryValue=bundle.getString("nfcUid");
        }

        ActivityHelper.setTransparentLightStatusBar(this);
        setContentView(R.layout.scan_product_activity);
        setupPlaceholder();
        observeDetail();
        // mmkv must be set here because onResume reads the profile through it.
        mmkv = MMKV.defaultMMKV();

        // Registered here and unregistered in onDestroy, so resetUI receives events only while
        // this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfo= mmkv.decodeParcelable("user_info", UserInfo.class);
        // The detail is requested on every resume, so returning from the send, claim or
        // certificate screens shows fresh data.
        detailViewModel.loadProductDetail(queryKey,queryValue);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetUI(String msg){
        onResume();
    }

    private void setupPlaceholder(){
    }
}
