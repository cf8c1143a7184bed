/*
 * Connects WalletVerifyActivity's annotated view fields to the views of an inflated layout. The
 * constructor looks up each id under source and assigns the typed view to the matching field, and
 * unbind clears them again. The activity fields can be written here because they are
 * package-private and this class shares their package.
 */
package com.dranono.mars.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranono.mars.R;
import com.dranono.mars.widget.KOOOLARoundImageView;
import com.dranono.mars.widget.KOOOLAShadeTextView;

public class WalletVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private WalletVerifyActivity target;

    /**
     * Every lookup is required: findRequiredViewAsType throws, with a message naming the field,
     * when an id is missing under source or its view has another type. The layout must therefore
     * contain all 14 ids bound here.
     */
    public WalletVerifyActivity_ViewBinding(WalletVerifyActivity target, View source) {
        this.target = target;

        target.walletVerTitleTv = Utils.findRequiredViewAsType(source, R.id.wallet_ver_title_tv, "field 'walletVerTitleTv'", ImageView.class);
        target.walletVerProImg = Utils.findRequiredViewAsType(source, R.id.wallet_ver_pro_img, "field 'walletVerProImg'", KOOOLARoundImageView.class);
        target.walletVerProNameTv = Utils.findRequiredViewAsType(source, R.id.wallet_ver_pro_name_tv, "field 'walletVerProNameTv'", TextView.class);
        target.walletVerProNoTv = Utils.findRequiredViewAsType(source, R.id.wallet_ver_pro_no_tv, "field 'walletVerProNoTv'", TextView.class);
        target.walletVerBrandLayout = Utils.findRequiredViewAsType(source, R.id.wallet_ver_brand_layout, "field 'walletVerBrandLayout'", LinearLayout.class);
        target.walletVerTraceabilityLayout = Utils.findRequiredViewAsType(source, R.id.wallet_ver_traceability_layout, "field 'walletVerTraceabilityLayout'", LinearLayout.class);
        target.verificationOwnershipContentLayout = Utils.findRequiredViewAsType(source, R.id.verification_ownership_content_layout, "field 'verificationOwnershipContentLayout'", RelativeLayout.class);
        target.walletVerProIdTv = Utils.findRequiredViewAsType(source, R.id.wallet_ver_pro_id_tv, "field 'walletVerProIdTv'", KOOOLAShadeTextView.class);
        target.verificationBlockchainInfoLayout = Utils.findRequiredViewAsType(source, R.id.verification_blockchain_info_layout, "field 'verificationBlockchainInfoLayout'", RelativeLayout.class);
        target.walletVerificationLogoImg = Utils.findRequiredViewAsType(source, R.id.wallet_verification_logo_img, "field 'walletVerificationLogoImg'", ImageView.class);
        target.verificationTraceabilityTitleImg = Utils.findRequiredViewAsType(source, R.id.verification_traceability_title_img, "field 'verificationTraceabilityTitleImg'", ImageView.class);
        target.verificationBrandTitleImg = Utils.findRequiredViewAsType(source, R.id.verification_brand_title_img, "field 'verificationBrandTitleImg'", ImageView.class);
        target.verificationUidTitleImg = Utils.findRequiredViewAsType(source, R.id.verification_uid_title_img, "field 'verificationUidTitleImg'", ImageView.class);
        target.backIV = Utils.findRequiredViewAsType(source, R.id.backIV, "field 'backIV'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields are nulled, so a second call finds null and throws
        // IllegalStateException instead of clearing twice. Nulling every field drops the
        // activity's references to the views, and any later use of them in the activity sees null.
        WalletVerifyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.walletVerTitleTv = null;
        target.walletVerProImg = null;
        target.walletVerProNameTv = null;
        target.walletVerProNoTv = null;
        target.walletVerBrandLayout = null;
        target.walletVerTraceabilityLayout = null;
        target.verificationOwnershipContentLayout = null;
        target.walletVerProIdTv = null;
        target.verificationBlockchainInfoLayout = null;
        target.walletVerificationLogoImg = null;
        target.verificationTraceabilityTitleImg = null;
        target.verificationBrandTitleImg = null;
        target.verificationUidTitleImg = null;
        target.backIV = null;
    }
}
