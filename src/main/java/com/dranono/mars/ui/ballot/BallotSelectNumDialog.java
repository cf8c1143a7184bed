/*
 * Bottom dialog where the user picks a size for a ballot activity and submits either a shipping
 * entry with an address or a redeem entry with identity fields. The constructor parses the details
 * JSON and its embedded size list with Gson, then preselects the first size. onCreate builds the
 * views and then tells the listener they are ready; only after that can showAddress or
 * selectDefaultAddress be called, because both touch views. Ship versus redeem is decided once
 * from the activity type, and it controls which sections show and what onClick validates and
 * sends. Submissions leave only through BallotSubmitListener.
 */
package com.dranono.mars.ui.ballot;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;
import com.dranono.mars.entity.Address;
import com.dranono.mars.entity.BallotDetailsEntity;
import com.dranono.mars.entity.BallotSelectNumEntity;
import com.dranono.mars.ui.address.AddressAty;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import app.adapter.BallotSelectNumAdapter;
import app.media.ClickThrottle;
import app.media.DateUtils;

import app.common.base.ui.recycler.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BallotSelectNumDialog extends Dialog implements View.OnClickListener, OnItemClickListener {

    /**
     * Used for strings, intents and the address screen. onClick casts it to FragmentActivity, so
     * it must be one.
     */
    private final Context context;
    private final BallotDetailsEntity details;
    /**
     * Size options parsed in the constructor. The adapter is built on this list, and one entry at
     * a time carries the select flag.
     */
    private final List<BallotSelectNumEntity> sizeList;
    private AppCompatImageView proImageView;
    private AppCompatTextView priceView, numView, resetAddressView, addressView;
    private RecyclerView numList;
    private LinearLayout resetAddressLayout, submitButton, idLayout, weChatLayout, phoneLayout, nameLayout;
    private BallotSelectNumAdapter adapter;
    private EditText idEdit, weChatEdit, phoneEdit, nameEdit;
    /**
     * Index into sizeList of the chosen size; 0 matches the constructor pre-selecting the first
     * entry.
     */
    private int selectedIndex = 0;
    /**
     * True when the activity type contains "Ship"; set once in the constructor.
     */
    private boolean isShip = false;
    private BallotSubmitListener listener;
    /**
     * Chosen shipping address. It stays null until showAddress or selectDefaultAddress sets one,
     * and submit refuses a ship entry while it is null.
     */
    private Address address;
    private TextView lotteryView;

    /**
     * Must run after setContentView. It fills the header from the first size, builds the rules
     * link, and shows or hides sections according to isShip and the redeem info.
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        proImageView = (AppCompatImageView)findViewById(R.id.ballot_select_pro_img);
        priceView = (AppCompatTextView)findViewById(R.id.ballot_select_price_tv);
        numView = (AppCompatTextView)findViewById(R.id.ballot_select_num_tv);
        resetAddressView = (AppCompatTextView)findViewById(R.id.ballot_reset_address_tv);
        numList = (RecyclerView)findViewById(R.id.ballot_reset_num_list);
        addressView = (AppCompatTextView)findViewById(R.id.ballot_select_address_tv);
        resetAddressLayout = (LinearLayout)findViewById(R.id.ballot_reset_address_layout);
        submitButton = (LinearLayout)findViewById(R.id.ballot_reset_submit);
        idEdit = (EditText)findViewById(R.id.ballot_select_id_ed);
        weChatEdit = (EditText)findViewById(R.id.ballot_select_we_ed);
        phoneEdit = (EditText)findViewById(R.id.ballot_select_phone_ed);
        nameEdit = (EditText)findViewById(R.id.ballot_select_name_ed);
        idLayout = (LinearLayout)findViewById(R.id.ballot_select_id_layout);
        weChatLayout = (LinearLayout)findViewById(R.id.ballot_select_we_layout);
        phoneLayout = (LinearLayout)findViewById(R.id.ballot_select_phone_layout);
        nameLayout = (LinearLayout)findViewById(R.id.ballot_select_name_layout);
        lotteryView = (TextView)findViewById(R.id.ballot_lottery_tv);

        adapter = new BallotSelectNumAdapter(sizeList);
        numList.setLayoutManager(new LinearLayoutManager(context));
        numList.setAdapter(adapter);
        // With an empty size list, the selected and price labels keep their layout defaults.
        if(sizeList.size() > 0) {
            numView.setText("已选：" + sizeList.get(0).getSize());
            priceView.setText(sizeList.get(0).getSellCurrency() + " " + sizeList.get(0).getSellPrice());
        }
        // Html.fromHtml renders the font tag, so the rule text is coloured inside the sentence.
        String text = context.getString(R.string.ballot_click_registration_tv) + "<font color='#0B5BE9'>" + context.getString(R.string.ballot_lottery_rule_tv) + "</font>";
        lotteryView.setText(Html.fromHtml(text));
        Glide.with(proImageView.getContext()).load(details.getSkuCodeLogo()).into(proImageView);
        // ship or redeem
        findViewById(R.id.ballot_select_information_layout).setVisibility(isShip ? View.GONE : View.VISIBLE);
        findViewById(R.id.ballot_select_address_layout).setVisibility(isShip ? View.VISIBLE : View.GONE);
        resetAddressLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        lotteryView.setOnClickListener(this);
        findViewById(R.id.ballot_select_back_img).setOnClickListener(this);
        // In this branch every KYC row is hidden for ship activities; for redeem a row shows only
        // when the kyc list contains its key.
        if(details.getShopRedeemInfo() != null) {
            // Server times are parsed as yyyy-MM-dd HH:mm:ss and reformatted for display.
            String beginDate = DateUtils.formatTime(DateUtils.parseTime(details.getShopRedeemInfo().getBeginTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日 HH:mm");
            String endDate = DateUtils.formatTime(DateUtils.parseTime(details.getShopRedeemInfo().getEndTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日 HH:mm");
            ((TextView)findViewById(R.id.ballot_select_ship_time_tv)).setText("提货时间：" + beginDate + "—" + endDate);
            String address = "提货地址：" + details.getShopRedeemInfo().getProvince() + " " + details.getShopRedeemInfo().getCity() + " " + details.getShopRedeemInfo().getRegion() + " " +  details.getShopRedeemInfo().getAddress();
            ((TextView)findViewById(R.id.ballot_select_ship_address_tv)).setText(address);
            nameLayout.setVisibility(isShip || !details.getShopRedeemInfo().getKyc().contains("name") ? View.GONE : View.VISIBLE);
            idLayout.setVisibility(isShip || !details.getShopRedeemInfo().getKyc().contains("idcard") ? View.GONE : View.VISIBLE);
            weChatLayout.setVisibility(isShip || !details.getShopRedeemInfo().getKyc().contains("weixin") ? View.GONE : View.VISIBLE);
            phoneLayout.setVisibility(isShip || !details.getShopRedeemInfo().getKyc().contains("phone") ? View.GONE : View.VISIBLE);
            // The notes label hides only when the ID, WeChat and phone rows are all hidden; the
            // name row is not considered.
            findViewById(R.id.ballot_select_nodes_tv).setVisibility(idLayout.getVisibility() == View.GONE &&
                    weChatLayout.getVisibility() == View.GONE && phoneLayout.getVisibility() == View.GONE ?
                    View.GONE : View.VISIBLE);

        } else {
            // Without redeem info no KYC row shows, so onClick validates no fields for a redeem
            // entry.
            idLayout.setVisibility(View.GONE);
            weChatLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            nameLayout.setVisibility(View.GONE);
        }



    }

    /**
     * Called from onCreate after initViews, so listener code may touch views. If no listener was
     * set before the first show, nothing is signalled.
     */
    private void notifyViewReady() {
        if(this.listener != null) {
            listener.onViewReady();
        }
    }


    /**
     * Does nothing for redeem activities. A non-null address enables submit with the red
     * background and fills in name, phone and full address; null disables submit, turns it grey
     * and shows the no-address prompts.
     */
    @SuppressLint("SetTextI18n")
    public void showAddress(Address address) {
        if(!isShip) return;
        this.address = address;
        submitButton.setEnabled(address != null);
        submitButton.setBackgroundResource(this.address != null
                ? R.drawable.bg_semicircle_rect_dark_red
                : R.drawable.bg_semicircle_rect_dark_gray);
        if(this.address != null) {
            String detail = this.address.getReceiverName() + " " + this.address.getPhone() + "\n"
                    + this.address.getCountry() + " " + this.address.getProvince() + " "
                    + this.address.getCity() + " " + this.address.getCounty() + " " + this.address.getDetailAddress();
            addressView.setText(detail);
            resetAddressView.setText(R.string.no_address_reset_tv);
        } else {
            addressView.setText(R.string.no_address_tv);
            resetAddressView.setText(R.string.no_address_set_tv);
        }
    }

    /**
     * Picks the first address whose rec level is "1" and passes it to showAddress; if none
     * matches, address becomes null and submit is disabled. An empty list only sets the no-address
     * labels and keeps the previous address and button state.
     */
    @SuppressLint("SetTextI18n")
    public void selectDefaultAddress(List<Address> list) {
        if(list.size() == 0) {
            addressView.setText(R.string.no_address_tv);
            resetAddressView.setText(R.string.no_address_set_tv);
            return;
        }

        address = null;
        for(Address item : list) {
            if(item.getRecLevel().equals("1")) {
                address = item;
                break;
            }
        }
        showAddress(this.address);
    }

    public void setListener(BallotSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * A missing activity type or size list ends in a NullPointerException here, because both are
     * dereferenced.
     */
    public BallotSelectNumDialog(Context context, String details) {
        super(context, R.style.ProgressDialogStyle);
        this.context = context;
        this.details = new Gson().fromJson(details, BallotDetailsEntity.class);
        this.isShip = this.details.getActivityType().contains("Ship");
        // getSkuCodeList holds JSON text, so it goes through Gson a second time with the list type
        // token.
        this.sizeList = new Gson().fromJson(this.details.getSkuCodeList(), new BallotSelectNumListType(this).getType());
        if(this.sizeList.size() > 0) {
            sizeList.get(0).setSelect(true);
        }
    }
    /**
     * Moves the single select flag from selectedIndex to the tapped position, e.g. tapping row 2
     * after row 0 clears row 0 and sets row 2. It then redraws the whole list and updates the
     * selected label and price.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onItemClick(int position) {
        adapter.getData().get(selectedIndex).setSelect(false);
        adapter.getData().get(position).setSelect(true);
        selectedIndex = position;
        adapter.notifyDataSetChanged();
        numView.setText(context.getString(R.string.selected_title_tv) + adapter.getItem(position).getSize());
        this.priceView.setText(sizeList.get(position).getSellCurrency() + " " + sizeList.get(position).getSellPrice());
    }

    /**
     * Throttled like the fragment's taps. The address row opens the address screen on the hosting
     * activity with request code 133, so that activity receives the result.
     */
    @Override
    public void onClick(View v) {
        if(!ClickThrottle.isClickAllowed()) {
            return;
        }
        if(v.getId() == R.id.ballot_reset_address_layout) {
            ((FragmentActivity)context).startActivityForResult(
                    new Intent(context, AddressAty.class).putExtra("type", "edit"), 133);
        } else if(v.getId() == R.id.ballot_select_back_img) {
            dismiss();
        } else if(v.getId() == R.id.ballot_lottery_tv) {
            context.startActivity(new Intent(context, BallotRuleActivity.class));
        } else if(v.getId() == R.id.ballot_reset_submit) {
           // Validation runs first and stops at the first gap with a single toast. A ship entry
           // needs an address; a redeem entry needs every visible KYC field non-blank after
           // trimming, checked in the order ID, WeChat, phone, name.
           if(isShip) {
               if(address == null) {
                   Toast.makeText(context, R.string.add_address_tv, Toast.LENGTH_SHORT).show();
                   return;
               }
           } else {
               // redeem check items
               if(idLayout.getVisibility() == View.VISIBLE) {
                   if(TextUtils.isEmpty(idEdit.getText().toString().trim())) {
                       Toast.makeText(context, R.string.prompt_input_id_tv, Toast.LENGTH_SHORT).show();
                       return;
                   }
               }

               if(weChatLayout.getVisibility() == View.VISIBLE) {
                   if(TextUtils.isEmpty(weChatEdit.getText().toString().trim())) {
                       Toast.makeText(context, R.string.prompt_input_we_tv, Toast.LENGTH_SHORT).show();
                       return;
                   }
               }

               if(phoneLayout.getVisibility() == View.VISIBLE) {
                   if(TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                       Toast.makeText(context, R.string.prompt_input_phone_tv, Toast.LENGTH_SHORT).show();
                       return;
                   }
               }

               if(nameLayout.getVisibility() == View.VISIBLE) {
                   if(TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                       Toast.makeText(context, R.string.prompt_input_name_tv, Toast.LENGTH_SHORT).show();
                       return;
                   }
               }
           }
            // With no listener, nothing is sent even when validation passes.
            if(isShip) {
                if(listener != null) {
                    listener.submitShip(details.getActivityNo(),
                            adapter.getData().get(selectedIndex).getSkuCode(),
                            address.getId());
                }
            } else {
                if(listener != null) {
                    // Values follow the order of the server's kyc list, not a fixed order, e.g.
                    // kyc [name, phone] gives [name text, phone text]. Matching is by substring,
                    // so one entry containing two keys adds two values. With no redeem info an
                    // empty list is sent.
                    ArrayList<String> kyc = new ArrayList<>();
                    for(String item : details.getShopRedeemInfo() == null ? new ArrayList<String>() : details.getShopRedeemInfo().getKyc()) {
                        if(item.contains("phone")) {
                            kyc.add(phoneEdit.getText().toString().trim());
                        }

                        if(item.contains("weixin")) {
                            kyc.add(weChatEdit.getText().toString().trim());
                        }

                        if(item.contains("idcard")) {
                            kyc.add(idEdit.getText().toString().trim());
                        }

                        if(item.contains("name")) {
                            kyc.add(nameEdit.getText().toString().trim());
                        }
                    }
                    listener.submitRedeem(details.getActivityNo(),
                            adapter.getData().get(selectedIndex).getSkuCode(),
                            kyc);
                }
            }
        }

    }

    /**
     * Dialog calls this on the first show, so the views exist only from then on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ballot_select_num_dialog);
        initViews();
        notifyViewReady();
    }

    /**
     * Window settings are applied after super.show: the dialog fills the screen, sits at the
     * bottom and uses the BottomDialogAnimation style, and taps outside do not cancel it.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Implemented by the host. onViewReady comes from onCreate, and the two submit methods come
     * from the submit button after validation.
     */
    interface BallotSubmitListener {
        void onViewReady();
        void submitRedeem(String activityNo, String skuCode, ArrayList<String> kyc);
        void submitShip(String activityNo, String skuCode, String addressId);
    }

	public void setLoading(boolean isLoading) {
	}
}
