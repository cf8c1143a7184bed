/*
 * Shows one claim record, named by the RECORD_ID intent extra, and lets the user approve or reject
 * it. onCreate gets ClaimReviewViewModel and RefundViewModel, starts loading the record and then
 * observes both results. bindReviewInfo fills the product, receipt, message and serial views,
 * stores the owner id, and picks the decision controls from the trigger type and operator. The
 * agree and reject buttons show a loading dialog and send the decision. handleApprovalResult
 * closes that dialog, shows a bottom dialog built from isAgreeing and ownerId, and reloads the
 * record so the screen is bound again from the server's current data.
 */
package com.dranono.mars.ui.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dranono.mars.R;
import com.dranono.mars.entity.ClaimReviewInfo;
import com.dranono.mars.ui.common.BaseActivity;
import com.dranono.mars.ui.common.MessageBottomDialog;
import com.dranono.mars.widget.CircleImageView;
import com.dranono.mars.widget.LoadingDialog;
import com.bumptech.glide.Glide;

import app.network.Resource;
import app.media.ActivityHelper;
import app.media.ClickThrottle;
import app.viewmodel2.ClaimReviewViewModel;
import app.viewmodel2.RefundViewModel;

public class ClaimReviewAty extends BaseActivity implements View.OnClickListener {
    private AppCompatImageView backIcon, productImage, certificateImage;
    private AppCompatTextView titleText, productNameText, productNumText,certificateLabel;

    private TextView certificateIdText, certificateContentText, notesText;
    private AppCompatButton approvedButton, rejectButton, agreeButton;
    private LinearLayout approvedSelectLayout;
    private ClaimReviewViewModel reviewViewModel;

    /**
     * Created fresh on each agree or reject click and dismissed when the decision result arrives.
     */
    private LoadingDialog loadingDialog;

    /**
     * Set by onClick before each decision request and read by handleApprovalResult to pick the
     * agree or reject message.
     */
    private boolean isAgreeing = false;

    /**
     * Refilled from the record's trigger owner id on every bind; handleApprovalResult uses it to
     * fill the message placeholders.
     */
    private String ownerId;
    private RefundViewModel claimViewModel;

    private void observeData() {
        // Results from both approveClaim and rejectClaim arrive on this one LiveData, so
        // handleApprovalResult can tell them apart only through isAgreeing.
        claimViewModel.getDecisionResult().observe(this,
                response -> handleApprovalResult(response)
        );
        reviewViewModel.getClaimReview().observe(this, new Observer<Resource<ClaimReviewInfo>>() {
            @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
            private void bindReviewInfo(Resource<ClaimReviewInfo> response){
                // Reached only on SUCCESS, so response.data is read here and nowhere else. Glide
                // loads the cover into productImage asynchronously.
                Glide.with(ClaimReviewAty.this).load(response.data.getCover()).into(productImage);

                // A missing receipt hides both the label and the image, and a present one shows
                // them again. This matters when the record is rebound after a decision.
                if(response.data.getPurchaseReceipt()== null){
                    certificateLabel.setVisibility(View.GONE);
                    certificateImage.setVisibility(View.GONE);
                }else {
                    certificateLabel.setVisibility(View.VISIBLE);
                    certificateImage.setVisibility(View.VISIBLE);
                    Glide.with(ClaimReviewAty.this).load(response.data.getPurchaseReceipt()).into(certificateImage);
                }

                productNameText.setText(response.data.getBrand());
                notesText.setText(response.data.getNote());
                ownerId = response.data.getTriggerUserOwerId();
                // This overwrites the brand set a few lines above, so the name view ends up as
                // brand, two spaces, product name.
                productNameText.setText(response.data.getBrand()+"  "+response.data.getProductName());

                // The colour starts at apply_for and each later match overrides it, so the last
                // matching rule wins. For example, text containing both "roll out" and "turn down"
                // ends up turn_down.
                certificateContentText.setTextColor(getColor(R.color.apply_for));
                if(response.data.getDetailContent().contains("申请") || response.data.getDetailContent().contains("apply for")){
                    certificateContentText.setTextColor(getColor(R.color.apply_for));
                }

                if(response.data.getDetailContent().contains("转出") || response.data.getDetailContent().contains("roll out")){
                    certificateContentText.setTextColor(getColor(R.color.shift_to));
                }
                if(response.data.getDetailContent().contains("转入") || response.data.getDetailContent().contains("shift to")){
                    certificateContentText.setTextColor(getColor(R.color.shift_to));
                }

                if(response.data.getDetailContent().contains("拒绝") || response.data.getDetailContent().contains("turn down")){
                    certificateContentText.setTextColor(getColor(R.color.turn_down));
                }
                certificateContentText.setText(response.data.getDetailContent());
                // The owner id is shown wrapped in curly double quotes.
                certificateIdText.setText("“"+response.data.getTriggerUserOwerId()+"”");
                // The serial is added only when the flag is exactly 1. Example: size "42",
                // colour "Red", serial 7 of 100 gives "42<claim_size>   Red   <no>7/100".
                if(response.data.getShowSerialNumber() == 1){
                    productNumText.setText(response.data.getSize()+getString(R.string.claim_size)+"   "+response.data.getColor()+"   "+getString(R.string.no)+response.data.getSerialNumber()+"/"+response.data.getTotalSupply());
                }else{
                    productNumText.setText(response.data.getSize()+ getString(R.string.claim_size) +"   "+response.data.getColor());
                }
                // Any trigger type other than 1 gets the plain claim title, with both the
                // agree/reject row and the status button hidden.
                if (response.data.getTriggerType() != 1) {
                    titleText.setText(R.string.claim_title_tv);
                    approvedSelectLayout.setVisibility(View.GONE);
                    approvedButton.setVisibility(View.GONE);
                } else {
                    // For trigger type 1 the operator picks the controls. 0 shows the agree/reject
                    // row; 1 and 2 show the grey status button labelled refuse or approved. Any
                    // other value leaves the title and visibility as they were before this bind.
                    switch (response.data.getOperator()) {
                        case 0:
                            titleText.setText(R.string.claim_title_audit_tv);
                            approvedSelectLayout.setVisibility(View.VISIBLE);
                            approvedButton.setVisibility(View.GONE);
                            break;
                        case 1:
                            titleText.setText(R.string.claim_title_audit_tv);
                            approvedButton.setBackground(getDrawable(R.drawable.bg_semicircle_rect_dark_gray));
                            approvedSelectLayout.setVisibility(View.GONE);
                            approvedButton.setVisibility(View.VISIBLE);
                            approvedButton.setText(getString(R.string.refuse));
                            break;
                        case 2:
                            titleText.setText(R.string.claim_title_audit_tv);
                            approvedButton.setBackground(getDrawable(R.drawable.bg_semicircle_rect_dark_gray));
                            approvedSelectLayout.setVisibility(View.GONE);
                            approvedButton.setVisibility(View.VISIBLE);
                            approvedButton.setText(getString(R.string.approved));
                            break;
                    }
                }
            }

            @Override
            public void onChanged(Resource<ClaimReviewInfo> response) {
                // Only SUCCESS and FAILED are handled; other statuses leave the screen unchanged.
                switch (response.status) {
                    case SUCCESS:
                        // 绑定数据
                        bindReviewInfo(response);
                        break;
                    case FAILED:
                        Toast.makeText(ClaimReviewAty.this, response.message, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * Must run before observeData, which dereferences both ViewModel fields. The load starts
     * before the observer is attached; LiveData still hands the latest value to an observer once
     * it becomes active.
     */
    private void initViewModel() {
        reviewViewModel = new ViewModelProvider(this).get(ClaimReviewViewModel.class);
        claimViewModel = new ViewModelProvider(this).get(RefundViewModel.class);
        //查询申述信息
        reviewViewModel.loadClaimReview(getIntent().getStringExtra("RECORD_ID"));
    }

    /**
     * Expects a loading dialog created by onClick and a bound review, since it dismisses
     * loadingDialog and reads ownerId.
     */
    private void handleApprovalResult(Resource response) {
        switch (response.status) {
            case SUCCESS: {
                loadingDialog.dismiss();
                MessageBottomDialog promptDialog;
                // With an owner id, both the square-bracket and the full-width-bracket
                // placeholders are replaced, so either language's string gets filled; for example,
                // id A12 turns [employer confirmation ID] into [A12]. With an empty id, the string
                // resource is shown untouched.
                if (!ownerId.isEmpty()) {
                    String content = isAgreeing
                            ? getString(R.string.approved_agree_content)
                            .replace("[employer confirmation ID]", "[" + ownerId + "]")
                            .replace("【下家确权ID】", "【" + ownerId + "】")//中文符号
                            :
                            getString(R.string.approved_reject_content)
                                    .replace("[employer confirmation ID]", "[" + ownerId + "]")
                                    .replace("【下家确权ID】", "【" + ownerId + "】");
                    promptDialog = MessageBottomDialog.newInstanceWithContent(content);
                } else {
                    promptDialog = MessageBottomDialog.newInstanceWithResId(isAgreeing ? R.string.approved_agree_content : R.string.approved_reject_content);
                }
                //弹出提示框
                promptDialog.show(getSupportFragmentManager(), "msgBottomFrm");
                //再次刷新接口
                reviewViewModel.loadClaimReview(getIntent().getStringExtra("RECORD_ID"));
            }
            break;
            case FAILED: {
                loadingDialog.dismiss();
                // On failure the record is not reloaded, and isAgreeing keeps the last choice
                // until the next click.
                Toast.makeText(this, (response.message), Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }

    @Override
    protected void initViews() {
        backIcon = findViewById(R.id.backIV);
        titleText = findViewById(R.id.titleTV);
        productImage = findViewById(R.id.productIV);
        productNameText = findViewById(R.id.productNameTV);
        AppCompatTextView notesLabel = findViewById(R.id.notesLabel);
        notesText = findViewById(R.id.notesET);
        approvedButton = findViewById(R.id.approvedBtn);
        approvedButton.setClickable(false);
        certificateIdText = findViewById(R.id.certificate_id);
        certificateContentText = findViewById(R.id.certificate_content);
        certificateImage = findViewById(R.id.certificateIV);
        approvedSelectLayout = findViewById(R.id.approved_select_layout);
        rejectButton = findViewById(R.id.approved_reject_bt);
        agreeButton = findViewById(R.id.approved_agree_bt);
        productNumText = findViewById(R.id.product_num);
        certificateLabel = findViewById(R.id.certificateLabel);
        // The round icon comes from the RECORD_ICON extra, not from the loaded record.
        CircleImageView imageView = findViewById(R.id.certificate_icon);

        // Shown until the record loads; bindReviewInfo may then replace it with the audit title.
        titleText.setText(R.string.claim_title_tv);
        Glide.with(this).load(getIntent().getStringExtra("RECORD_ICON")).into(imageView);

    }

    @Override
    protected void initListeners() {
        backIcon.setOnClickListener(this);
        approvedButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The throttle check comes first, so the back icon is throttled too.
        if (!ClickThrottle.isClickAllowed()) return;
        if (v.getId() == R.id.backIV) {
            onBackPressed();
        } else if (v.getId() == R.id.approved_reject_bt) { //拒绝申请
            isAgreeing = false;
            // A new dialog is made for each request, and handleApprovalResult dismisses whichever
            // one this field holds when the result arrives.
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            // Reject goes through rejectClaim and agree through approveClaim. Both results return
            // via getDecisionResult.
            claimViewModel.rejectClaim(getIntent().getStringExtra("RECORD_ID"));
        } else if (v.getId() == R.id.approved_agree_bt) {
            isAgreeing = true;
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            claimViewModel.approveClaim(getIntent().getStringExtra("RECORD_ID"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setLightStatusBar(this);
        setContentView(R.layout.claim_review_activity);
        initViewModel();

        observeData();
    }
}
