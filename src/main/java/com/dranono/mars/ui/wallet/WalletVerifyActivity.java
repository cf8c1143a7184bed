/*
 * Verifies a product by its NFC UID and shows the result. initViews creates NftVerifyViewModel,
 * subscribes to its result LiveData, reads the SkcNftProDtl passed under "productDetail" and asks
 * the model to verify that UID. initData then fills the localized title images, the UID and the
 * product name from the same detail. On a successful Resource, showVerification rebuilds two
 * inflated lists: a creator row and a brand row, then a type row plus an owner row per flow entry.
 * On failure it swaps in the failed image and toasts the message. Tapping the UID copies it.
 */
package com.dranono.mars.ui.wallet;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.dranono.mars.R;
import com.dranono.mars.entity.NfcRealEntity;
import com.dranono.mars.entity.SkcNftProDtl;
import com.dranono.mars.ui.common.BaseResetActivity;
import com.dranono.mars.widget.KOOOLARoundImageView;
import com.dranono.mars.widget.KOOOLAShadeTextView;
import com.bumptech.glide.Glide;

import app.network.Resource;
import app.media.ClickThrottle;
import app.media.LanguageUtils;
import app.viewmodel2.NftVerifyViewModel;

import me.jessyan.autosize.utils.AutoSizeUtils;

@SuppressLint("NonConstantResourceId")
public class WalletVerifyActivity extends BaseResetActivity implements View.OnClickListener {


    @BindView(R.id.backIV)
    AppCompatImageView backIV;

    @BindView(R.id.wallet_ver_title_tv)
    ImageView walletVerTitleTv; //显示成功或失败的图片

    @BindView(R.id.wallet_ver_pro_img)
    KOOOLARoundImageView walletVerProImg; //商品图片

    @BindView(R.id.wallet_ver_pro_name_tv)
    TextView walletVerProNameTv; //商品名称

    @BindView(R.id.wallet_ver_pro_no_tv)
    TextView walletVerProNoTv;

    @BindView(R.id.wallet_ver_brand_layout)
    LinearLayout walletVerBrandLayout; //品牌layout

    @BindView(R.id.wallet_ver_traceability_layout)
    LinearLayout walletVerTraceabilityLayout;  //溯源layout

    @BindView(R.id.verification_ownership_content_layout)
    RelativeLayout verificationOwnershipContentLayout; //所有权验证内容

    @BindView(R.id.wallet_ver_pro_id_tv)
    KOOOLAShadeTextView walletVerProIdTv;  //NFC UID

    @BindView(R.id.verification_blockchain_info_layout)
    RelativeLayout verificationBlockchainInfoLayout;//区块链信息内容
    @BindView(R.id.wallet_verification_logo_img)
    ImageView walletVerificationLogoImg;//logo

    @BindView(R.id.verification_traceability_title_img)
    ImageView verificationTraceabilityTitleImg; //溯源title

    @BindView(R.id.verification_brand_title_img)
    ImageView verificationBrandTitleImg; //品牌title

    @BindView(R.id.verification_uid_title_img)
    ImageView verificationUidTitleImg; //验证uid title


    /**
     * Set in initViews and read by initData for the UID and product name, so initData relies on
     * initViews having stored it.
     */
    private SkcNftProDtl productDetail;

    private NftVerifyViewModel nftViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_verification_activity;
    }


    //添加溯源View
    private void addTraceabilityItem(NfcRealEntity.FlowListDTO flowListDTOS) {
        // Both views are inflated with a null parent, so their root layout attributes are ignored
        // and the parent supplies default params on addView. The type row goes in before the owner
        // row, so each flow entry adds two consecutive children; three entries give six,
        // alternating type and owner.
        View traceItemLayout = LayoutInflater.from(this).inflate(R.layout.wallet_ver_ownership_item_layout, null);
        View typeLayout = LayoutInflater.from(this).inflate(R.layout.wallet_ver_ownership_type_layout, null);
        walletVerTraceabilityLayout.addView(typeLayout);
        bindTypeItem(typeLayout
                , flowListDTOS.getType()
                , flowListDTOS.getExecTimeStr()
                , flowListDTOS.getTypeShow());

        walletVerTraceabilityLayout.addView(traceItemLayout);
        // The flow's type string becomes bindOwnerItem's type. "Mint" or "Transfer" matches
        // neither named case there, so the row gets the owner label with its badge hidden.
        bindOwnerItem(traceItemLayout
                , flowListDTOS.getNickname()
                , flowListDTOS.getPhoto()
                , flowListDTOS.getType());
    }

    //添加品牌View
    private void addBrandItems(NfcRealEntity nfcRealEntity) {
        //添加品牌方的布局
        View traceItemLayout = LayoutInflater.from(this).inflate(R.layout.wallet_ver_ownership_item_layout, null);
        // Both rows reuse the ownership item layout; the first added becomes the creator row and
        // the second the brand row.
        View brandLayout = LayoutInflater.from(this).inflate(R.layout.wallet_ver_ownership_item_layout, null);
        walletVerBrandLayout.addView(traceItemLayout);
        walletVerBrandLayout.addView(brandLayout);

        // The params are read only after addView, because a view inflated with a null parent has
        // none until the LinearLayout assigns its defaults. The brand row then gets a 13 dp top
        // margin converted to pixels for this screen.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) brandLayout.getLayoutParams();
        layoutParams.topMargin = AutoSizeUtils.dp2px(this, 13);
        brandLayout.setLayoutParams(layoutParams);

        bindOwnerItem(traceItemLayout
                , nfcRealEntity.getBrandOfficialNickname()
                , nfcRealEntity.getBrandOfficialPhoto()
                , "VerifiedCreator");
        //品牌方
        bindOwnerItem(brandLayout
                , nfcRealEntity.getBrand()
                , nfcRealEntity.getBrandLogo()
                , "VerifiedBrand");
    }

    //填充所有者、品牌view
    private void bindOwnerItem(View itemView, String nickName, String photo, String type) {
        // The type string picks the label and badge. "VerifiedCreator" uses a fixed literal label
        // and the green badge. "VerifiedBrand" uses the brand string, rounds the avatar to 10 dp
        // and shows the yellow badge. Any other type uses the owner string and hides the badge.
        // Nickname and photo are set the same way in every case.
        String typeText;
        KOOOLARoundImageView itemImg = itemView.findViewById(R.id.wallet_ver_owner_img);
        TextView typeTv = itemView.findViewById(R.id.wallet_ver_owner_tv);
        TextView nickTv = itemView.findViewById(R.id.wallet_ver_bread_owner_tv);
        KOOOLARoundImageView breadImg = itemView.findViewById(R.id.wallet_ver_owner_bread_img);
        switch (type) {
            case "VerifiedCreator":
                typeText = "商家昵称";
                breadImg.setBackgroundResource(R.mipmap.base_ic_nft_bread_green);
                nickTv.setText(nickName);
                break;
            case "VerifiedBrand":
                typeText = getString(R.string.brand);
                itemImg.setmBorderRadius(AutoSizeUtils.dp2px(this, 10));
                breadImg.setBackgroundResource(R.mipmap.base_ic_nft_bread_yellow);
                nickTv.setText(nickName);
                break;
            default:
                typeText = getString(R.string.owner);
                breadImg.setVisibility(View.GONE);
                nickTv.setText(nickName);
                break;
        }
        typeTv.setText(typeText);
        Glide.with(this).load(photo).into(itemImg);
    }


    /**
     * The text is the display name, a space and the time string, so "Transfer" with time T gives
     * "Transfer T". Only "Mint" hides the top image, and only "Mint" and "Transfer" set an icon;
     * any other type keeps what the layout declares.
     */
    private void bindTypeItem(View itemView, String flowType, String flowTimeStr, String flowTypeShow) {
        ImageView typeImg = itemView.findViewById(R.id.wallet_ver_ownership_type_img);
        TextView typeTv = itemView.findViewById(R.id.wallet_ver_ownership_type_tv);
        View typeTopImg = itemView.findViewById(R.id.wallet_ver_ownership_type_top_img);
        typeTv.setText(flowTypeShow + " " + flowTimeStr);
        switch (flowType) {
            case "Mint":
                typeTopImg.setVisibility(View.GONE);
                typeImg.setImageResource(R.mipmap.wallet_ic_ver_mint);
                break;
            case "Transfer":
                typeImg.setImageResource(R.mipmap.wallet_ic_ver_transfer);
                break;
        }
    }


    //溯源信息
    private void addFlowItems(NfcRealEntity nfcRealEntity) {
        // getFlowList must not be null, and an empty list adds nothing. showVerification clears the
        // rows before each call.
        for (int i = 0; i < nfcRealEntity.getFlowList().size(); i++) {
            addTraceabilityItem(nfcRealEntity.getFlowList().get(i));
        }

    }

    /**
     * The observer is bound to this activity's lifecycle, so results arrive only while it is
     * started and stop when it is destroyed. Each delivered Resource goes to handleVerification.
     */
    private void initViewModel() {
        nftViewModel = new ViewModelProvider(this).get(NftVerifyViewModel.class);

        nftViewModel.getNfcRealData().observe(this, resource -> {
            handleVerification(resource);
        });
    }

    /**
     * Only SUCCESS and FAILED change the screen; any other status leaves it unchanged. On failure,
     * rows built by an earlier success stay in place, and resource.message is toasted.
     */
    private void handleVerification(Resource<NfcRealEntity> resource) {
        switch (resource.status) {
            case SUCCESS:
                showVerification(resource.data);
                break;
            case FAILED:
                walletVerTitleTv.setImageResource(R.mipmap.ic_failed);
                Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }


    /**
     * The answer arrives later through the LiveData observed in initViewModel, not as a return
     * value.
     */
    private void verifyNfcUid(String uid) {
        nftViewModel.verifyNfc("nfcUid", uid);
    }

    @Override
    protected void initViews() {
        // Must run first, because verifyNfcUid below uses nftViewModel.
        initViewModel();
        Bundle extras = getIntent().getExtras();
        // Without extras the activity goes back and returns before reading the detail, so no
        // verification request is sent.
        if (extras == null) {
            onBackPressed();
            return;
        }
        productDetail = extras.getParcelable("productDetail");
        verifyNfcUid(productDetail.getNfcUid());
    }

    @Override
    protected void initListeners() {
        backIV.setOnClickListener(this);
        walletVerProIdTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        backIV.setImageResource(R.mipmap.base_ic_back_white);
        // Each title image has an English and a Chinese variant, chosen by the current language.
        // The title shows the pass artwork once the verification succeeds.
        verificationBrandTitleImg.setImageResource(!LanguageUtils.isChinese() ? R.mipmap.wallet_ver_ic_brand
                : R.mipmap.wallet_ver_ic_china_brand);

        verificationTraceabilityTitleImg.setImageResource(!LanguageUtils.isChinese() ? R.mipmap.wallet_ver_ic_traceability
                : R.mipmap.wallet_ver_ic_china_traceability);

        verificationUidTitleImg.setImageResource(!LanguageUtils.isChinese() ? R.mipmap.wallet_ver_ic_uid
                : R.mipmap.wallet_ver_ic_china_uid);
        // These reads need productDetail from initViews. The UID shown here is also the text
        // onClick copies.
        walletVerProIdTv.setText(productDetail.getNfcUid());
        walletVerProNameTv.setText(productDetail.getProductName());

    }


    /**
     * Runs for each successful Resource. It swaps the title to the pass artwork, reloads the
     * product photo with 6 dp corners, and rebuilds the brand rows before the flow rows. The name
     * and UID rows keep the values initData set from productDetail.
     */
    public void showVerification(NfcRealEntity nfcEntity) {
        walletVerTitleTv.setImageResource(!LanguageUtils.isChinese() ? R.mipmap.wallet_ver_ic_pass
                : R.mipmap.wallet_ver_ic_china_pass);
        // A repeated answer, such as the cached one after a rotation, replaces the rows.
        walletVerBrandLayout.removeAllViews();
        walletVerTraceabilityLayout.removeAllViews();
        //商品图片
        Glide.with(this).load(nfcEntity.getPhysicalImage()).into(walletVerProImg);
        walletVerProImg.setmBorderRadius(AutoSizeUtils.dp2px(this, 6));

        //品牌
        addBrandItems(nfcEntity);

        //溯源
        addFlowItems(nfcEntity);

    }

    @Override
    public void onClick(View view) {
        if (!ClickThrottle.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            //返回
            case R.id.backIV:
                onBackPressed();
                break;
            case R.id.wallet_ver_pro_id_tv:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text the tapped view currently shows, which is the UID from initData;
                // the cast relies on that view being a TextView.
                cm.setPrimaryClip(ClipData.newPlainText(null, ((TextView) view).getText()));
                Toast.makeText(this, R.string.prompt_copy_success, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
