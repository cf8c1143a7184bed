/*
 * Shows a product's certificate check from a SkcNftProDtl passed in the launching intent under the
 * key "productDetail". onCreate inflates the layout, reads that parcel and hands it to bindDetail.
 * bindDetail picks a passed, failed or unable state and then fills the ownership, product, mint
 * time and transaction fields. The view fields are looked up in initViews, and the back and copy
 * buttons are wired in initListeners. bindDetail also stores the mint transaction id in mintTxId,
 * which onClick later copies, so the copy button has a value only after bindDetail has run.
 */
package com.dranono.mars.ui.wallet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dranono.mars.R;
import com.dranono.mars.entity.SkcNftProDtl;
import com.dranono.mars.ui.common.BaseActivity;
import com.dranono.mars.widget.CircleImageView;
import com.bumptech.glide.Glide;

import app.media.ActivityHelper;
import app.media.ClickThrottle;

public class VerifyCertActivity extends BaseActivity implements View.OnClickListener {

    private AppCompatImageView backIv;
    private AppCompatTextView verificationResultTv;
    private AppCompatTextView verificationUidTv;
    private RelativeLayout ownershipContentLayout;//所有权验证内容
    private RelativeLayout blockchainInfoLayout;//区块链信息内容
    private AppCompatTextView verificationInfoTv;
    private CircleImageView ownerImg;//所有者头像
    private AppCompatTextView ownerTv;//所有者昵称
    private CircleImageView creatorImg;//品牌头像
    private AppCompatTextView creatorTv;//品牌昵称
    private CircleImageView identifierImg;//标识符头像
    private AppCompatTextView identifierTv;//标识符名称

    private AppCompatImageView productImg;//产品图片
    private AppCompatTextView brandAndNameTv;//品牌和名字
    private AppCompatTextView sizeColorTv;//尺寸、颜色、编号
    private LinearLayout productUidLayout;//产品UID布局
    private AppCompatTextView productUidTv;//产品UID

    private AppCompatTextView globalTimeTv;//UTC+0
    private AppCompatTextView beijingTimeTv;//beijing UTC+8
    private AppCompatTextView transactionIdTv;//Transaction ID 地址
    private AppCompatImageView copyImg;//复制 Transaction ID

    /**
     * Set once in onCreate from the "productDetail" extra and passed straight to bindDetail.
     */
    private SkcNftProDtl productDetail;

    /**
     * Written by bindDetail and read by onClick when copyImg is tapped. It stays null until
     * bindDetail runs, and it can be null or empty when the detail carries no transaction id.
     */
    private String mintTxId;


    /**
     * getVerifyResult is a string code. "1" shows both detail sections with passed texts and
     * icons, and "2" hides them with failed texts and icons. Any other code hides them and makes
     * the two prompt lines invisible. Everything after the switch is filled the same way for every
     * code, even while its section is hidden.
     */
    private void bindDetail(SkcNftProDtl productDetail) {
        switch (productDetail.getVerifyResult()) {
            case "1":
                ownershipContentLayout.setVisibility(View.VISIBLE);
                blockchainInfoLayout.setVisibility(View.VISIBLE);
                verificationResultTv.setText(R.string.verification_passed);
                verificationUidTv.setText(R.string.prompt_verification_product_uid_passed);
                // setCompoundDrawablesWithIntrinsicBounds puts the icon at the start of the text
                // at its own size; the zeros leave the top, right and bottom empty.
                verificationUidTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_passed, 0, 0, 0);
                verificationInfoTv.setText(R.string.prompt_verification_product_info_passed);
                verificationInfoTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_passed, 0, 0, 0);
                break;
            case "2":
                ownershipContentLayout.setVisibility(View.GONE);
                blockchainInfoLayout.setVisibility(View.GONE);
                verificationResultTv.setText(R.string.verification_failed);
                verificationUidTv.setText(R.string.prompt_verification_product_uid_failed);
                verificationUidTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_failed, 0, 0, 0);
                verificationInfoTv.setText(R.string.prompt_verification_product_info_failed);
                verificationInfoTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_failed, 0, 0, 0);
                break;
            default:
                //不可验证
                ownershipContentLayout.setVisibility(View.GONE);
                blockchainInfoLayout.setVisibility(View.GONE);
                verificationResultTv.setText(R.string.verification_unable);
                // INVISIBLE rather than GONE hides the two prompt lines but keeps their space in
                // the layout.
                verificationUidTv.setVisibility(View.INVISIBLE);
                verificationInfoTv.setVisibility(View.INVISIBLE);
                break;
        }

        //所有权内容
        String owned = productDetail.getOwned();
        // A null or empty name falls back to the literal "N/A", while the photo URL goes to Glide
        // unchanged.
        ownerTv.setText(TextUtils.isEmpty(owned) ? "N/A" : owned);
        String ownerPhoto = productDetail.getOwnerPhoto();
        Glide.with(this).load(ownerPhoto).into(ownerImg);

        String creator = productDetail.getCreator();
        creatorTv.setText(TextUtils.isEmpty(creator) ? "N/A" : creator);
        String creatorPhoto = productDetail.getCreatorPhoto();
        Glide.with(this).load(creatorPhoto).into(creatorImg);

        String verifier = productDetail.getVerifier();
        identifierTv.setText(TextUtils.isEmpty(verifier) ? "N/A" : verifier);
        String verifierPhoto = productDetail.getVerifierPhoto();
        Glide.with(this).load(verifierPhoto).into(identifierImg);

        String cover = productDetail.getCover();
        Glide.with(this).load(cover).into(productImg);

        // Joins brand and product name with " x ", so brand "Acme" and name "Tee" give "Acme x
        // Tee".
        String brandName = productDetail.getBrand() + " x " + productDetail.getProductName();
        brandAndNameTv.setText(TextUtils.isEmpty(brandName) ? "" : brandName);
        String productSizeNo;
        // Only the code "1" appends serial number over total supply. With size "M", color "Black",
        // serial 12 and supply 500 the text is "M   Black   12/500"; otherwise it is "M   Black",
        // with three spaces between parts.
        if ("1".equals(productDetail.getShowSerialNumber())) {
            productSizeNo = productDetail.getSize() + "   " + productDetail.getColor() + "   " +
                    productDetail.getSerialNumber() + "/" + productDetail.getTotalSupply();
            sizeColorTv.setVisibility(View.VISIBLE);
            sizeColorTv.setText(productSizeNo);
        } else {
            productSizeNo = productDetail.getSize() + "   " + productDetail.getColor();
            sizeColorTv.setVisibility(View.VISIBLE);
            sizeColorTv.setText(productSizeNo);
        }

        String nfcUid = productDetail.getNfcUid();
        // The UID row is shown only for a non-empty NFC UID and is removed from the layout (GONE)
        // otherwise.
        if (!TextUtils.isEmpty(nfcUid)) {
            productUidLayout.setVisibility(View.VISIBLE);
            productUidTv.setText(nfcUid);
        } else {
            productUidLayout.setVisibility(View.GONE);
        }

        // The two mint times come from separate getters and are only suffixed, never converted:
        // getMintTimeBSC gets " UTC" and getMintTime gets " UTC+8".
        String utc0 = productDetail.getMintTimeBSC() + " UTC";
        globalTimeTv.setText(utc0);
        String beijingTime = productDetail.getMintTime() + " UTC+8";
        beijingTimeTv.setText(beijingTime);

        // Kept in the field as well as shown, because onClick copies this value rather than
        // reading the text view.
        mintTxId = productDetail.getMintTxId();
        transactionIdTv.setText(TextUtils.isEmpty(mintTxId) ? "" : mintTxId);
    }

    /**
     * Every lookup searches the content view set in onCreate, so this must run after
     * setContentView. The label views found here live only in locals.
     */
    @Override
    protected void initViews() {
        backIv = (AppCompatImageView) findViewById(R.id.backIV);
        //界面布局
        verificationResultTv = (AppCompatTextView) findViewById(R.id.verificationResultTV);
        verificationUidTv = (AppCompatTextView) findViewById(R.id.verificationUIDTV);
        ownershipContentLayout = (RelativeLayout) findViewById(R.id.verification_ownership_content_layout);
        blockchainInfoLayout = (RelativeLayout) findViewById(R.id.verification_blockchain_info_layout);

        verificationInfoTv = (AppCompatTextView) findViewById(R.id.verificationInfoTV);
        ownerImg = (CircleImageView) findViewById(R.id.ownerIV);
        ownerTv = (AppCompatTextView) findViewById(R.id.ownerTV);
        creatorImg = (CircleImageView) findViewById(R.id.creatorIV);
        creatorTv = (AppCompatTextView) findViewById(R.id.creatorTV);
        identifierImg = (CircleImageView) findViewById(R.id.identifierIV);
        identifierTv = (AppCompatTextView) findViewById(R.id.identifierTV);
        AppCompatTextView blockchainInfoLabel = (AppCompatTextView) findViewById(R.id.blockchainInfoLabel);

        productImg = (AppCompatImageView) findViewById(R.id.productIV);
        brandAndNameTv = (AppCompatTextView) findViewById(R.id.brandAndNameTV);
        sizeColorTv = (AppCompatTextView) findViewById(R.id.noTV);
        productUidLayout = (LinearLayout) findViewById(R.id.productUIdLayout);
        AppCompatTextView productUidLabel = (AppCompatTextView) findViewById(R.id.productUIdLabel);
        productUidTv = (AppCompatTextView) findViewById(R.id.productUIdTV);

        AppCompatTextView globalTimeLabel = (AppCompatTextView) findViewById(R.id.globalTimeLabel);
        globalTimeTv = (AppCompatTextView) findViewById(R.id.globalTimeTV);
        AppCompatTextView beijingTimeLabel = (AppCompatTextView) findViewById(R.id.beijingTimeLabel);
        beijingTimeTv = (AppCompatTextView) findViewById(R.id.beijingTimeTV);
        AppCompatTextView tranIdForNftLabel = (AppCompatTextView) findViewById(R.id.tranIdForNftLabel);
        transactionIdTv = (AppCompatTextView) findViewById(R.id.transactionIdTV);
        copyImg = (AppCompatImageView) findViewById(R.id.copyImg);
        AppCompatTextView statementInfoLabel = (AppCompatTextView) findViewById(R.id.statementInfoLabel);
    }

    @Override
    protected void initListeners() {
        // Only the back and copy buttons get click handling, and both route to onClick through
        // this activity.
        backIv.setOnClickListener(this);
        copyImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickThrottle.isClickAllowed rejects are dropped before any action runs.
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.backIV:

                onBackPressed();
                break;
            case R.id.copyImg:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has a null label and carries mintTxId as bindDetail left it; the toast
                // appears whatever that value is.
                cm.setPrimaryClip(ClipData.newPlainText(null, mintTxId));
                Toast.makeText(this, R.string.prompt_copy_success, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBarStyle(this, R.color.black, false);
        setContentView(R.layout.verification_certificate_activity);
        Bundle extras = getIntent().getExtras();
        // Without extras there is no detail to show, so the activity goes back and returns before
        // bindDetail would dereference it.
        if (extras == null) {
            onBackPressed();
            return;
        }
        productDetail = extras.getParcelable("productDetail");
        bindDetail(productDetail);
    }
}
