/*
 * Shows the pick-up screen for one order: the signed-in user's avatar and nickname, a QR code of
 * the order number, the shop's notes and the user's masked identity details. User info comes from
 * MMKV. When none is stored, only a default avatar is set and the rest of the screen is left as
 * laid out. The order itself is parsed from the intent before initViews reads it.
 */
package com.dranono.mars.ui.order;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dranono.mars.R;
import com.dranono.mars.entity.OrderDetail;
import com.dranono.mars.entity.ShopRedeemInfoEntity;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.tencent.mmkv.MMKV;

import app.media.ActivityHelper;
import app.media.QrCodeGenerator;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class OrderPickUpAty extends FragmentActivity implements View.OnClickListener {
    private OrderDetail orderDetail;

    @SuppressLint({"SetTextI18n", "ResourceType"})
    private void initViews() {
        CircleImageView iconImg = findViewById(R.id.order_pick_up_icon_img);
        TextView nameTV = findViewById(R.id.order_pick_up_name_tv);
        TextView idTV = findViewById(R.id.order_pick_up_id_tv);
        TextView phoneTV = findViewById(R.id.order_pick_up_phone_tv);
        TextView weTV = findViewById(R.id.order_pick_up_we_tv);
        TextView noTV = findViewById(R.id.order_pick_up_node_tv);
        ImageView qrImg = findViewById(R.id.order_pick_up_qr_img);

        UserInfo userInfo = MMKV.defaultMMKV().decodeParcelable("user_info", UserInfo.class);
        if (userInfo == null) {
            iconImg.setImageResource(R.mipmap.ic_account);
            return;
        }

        // Glide falls back to the default avatar if the URL fails to load.
        Glide.with(this)
                .load(userInfo.getAvatarUrl())
                .error(R.mipmap.ic_account)
                .into(iconImg);
        nameTV.setText(userInfo.getNickname());

        // try-with-resources closes the raw resource stream; an encoding or read failure is only
        // printed, leaving the QR image empty while the rest of the screen is still filled.
        try (InputStream logo = getResources().openRawResource(R.drawable.ic_launcher)) {
            Bitmap qrLogo = BitmapFactory.decodeStream(logo);

            Bitmap qrBitmap = QrCodeGenerator.encodeQrCode(this, orderDetail.getOrderNumber(), qrLogo);
            qrImg.setImageBitmap(qrBitmap);
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }

        if (orderDetail.getShopRedeemInfo() == null) return;

        // Keys from the required-kyc list start with empty values, which the display checks below
        // treat like missing keys.
        HashMap<String,String> kycMap = new HashMap<>();
        List<String> kycStr = orderDetail.getShopRedeemInfo().getKyc();
        for (String s : kycStr) {
            kycMap.put(s,"");
        }

        // Each entry overwrites idcard, weixin or phone when it has a non-empty value, so the last
        // entry with a value wins; id card and phone are masked first.
        if (orderDetail.getShopRedeemInfo().getKycInfoList() != null)
        for (ShopRedeemInfoEntity.KycInfoList kycInfoList : orderDetail.getShopRedeemInfo().getKycInfoList()) {
            if (!TextUtils.isEmpty(kycInfoList.getIdcard())) kycMap.put("idcard", String.valueOf(maskString(kycInfoList.getIdcard())));
            if (!TextUtils.isEmpty(kycInfoList.getWeixin())) kycMap.put("weixin", kycInfoList.getWeixin());
            if (!TextUtils.isEmpty(kycInfoList.getPhone())) kycMap.put("phone", String.valueOf(maskString(kycInfoList.getPhone())));
        }

        noTV.setText(orderDetail.getShopRedeemInfo().getNotes());
        // Each row shows its label plus value only when the map holds non-empty text, and is
        // removed from the layout otherwise.
        if (!TextUtils.isEmpty(kycMap.get("idcard"))) idTV.setText(getString(R.string.ballot_select_id_tv) + kycMap.get("idcard")); else idTV.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(kycMap.get("weixin"))) weTV.setText(getString(R.string.ballot_select_we_tv) + kycMap.get("weixin")); else weTV.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(kycMap.get("phone"))) phoneTV.setText(getString(R.string.ballot_select_phone_tv) + kycMap.get("phone")); else phoneTV.setVisibility(View.GONE);

    }

    /**
     * Masks the middle of a string by keeping the first 3 and last 4 characters, with one star for
     * each character between them; for example abcdefghijk (11 chars) becomes abc****hijk.
     */
    private StringBuilder maskString(String str){
        StringBuilder sb = new StringBuilder();

        if (str.length() >= 3)
            sb.append(str.substring(0, 3));
        else sb.append(str);

        if (str.length() > 7)
            for (int i = 0; i< str.length() - 7; i++) {  //处理中间部分
                sb.append("*");
            }

        // At exactly 7 characters no stars were added, so the prefix and suffix rebuild the
        // original; shorter strings are returned unchanged.
        if (str.length() >= 7)
            sb.append(str.substring(str.length() - 4));
        else {
            // 长度不足 7 时不做脱敏，原样返回
            sb = new StringBuilder();
            sb.append(str);
        }

        return sb;
    }

    private void initBackButton() {
        findViewById(R.id.backIV).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.order_pick_up_activity);

        Gson gson = new Gson();
        // The order arrives as a JSON string in the intent, so it must be parsed before initViews
        // reads orderDetail.
        String orderStr = getIntent().getStringExtra("ORDER_DATA");
        orderDetail = gson.fromJson(orderStr, OrderDetail.class);

        initViews();
        initBackButton();
    }
}
