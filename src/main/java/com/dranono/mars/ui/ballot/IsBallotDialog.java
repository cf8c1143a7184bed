/*
 * Shows the result of a product draw as a full-screen dialog anchored to the bottom, choosing its
 * title, text and submit area from the entity's draw flag. onCreate inflates the layout, initViews
 * looks up the views and wires the click and countdown callbacks, and bindData then fills them for
 * the flag. When a winning entry still has payment time left, a countdown runs; each tick is
 * rendered as mm:ss, and on finish the submit area switches to the grey state. The submit layout's
 * tag holds a boolean that onClick reads to decide whether tapping it opens the order detail page
 * or only closes the dialog.
 */
package com.dranono.mars.ui.ballot;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dranono.mars.R;
import com.dranono.mars.entity.IsBallotEntity;
import com.dranono.mars.ui.order.OrderDetailAty;
import com.dranono.mars.widget.timertv.AKTimerTextView;
import com.bumptech.glide.Glide;

/**
 * 是否中签
 */
public class IsBallotDialog extends Dialog implements View.OnClickListener, AKTimerTextView.CountdownCallback {

    /**
     * Used for string lookups and to start the order detail activity.
     */
    private final Context context;
    private final IsBallotEntity ballot;
    private OnBallotNoticeListener listener;
    private AppCompatTextView titleTv;
    private TextView contentTv;
    private TextView labelTv;
    private TextView timeTitleTv;
    private AKTimerTextView countdownTv;
    private LinearLayout submitLayout;
    private ImageView titleImg;
    private AppCompatTextView userTv;
    private AppCompatImageView proImg;

    /**
     * The entity is kept as given and read only once the dialog is created.
     */
    public IsBallotDialog(Context context, IsBallotEntity ballot) {
        super(context, R.style.ProgressDialogStyle);
        this.context = context;
        this.ballot = ballot;
    }

    /**
     * Must run after setContentView, because every lookup here searches the inflated dialog
     * layout.
     */
    private void initViews() {
        titleTv = findViewById(R.id.is_ballot_title_tv);
        AppCompatImageView iconImg = findViewById(R.id.is_ballot_icon_img);
        titleImg = findViewById(R.id.is_ballot_title_img);
        userTv = findViewById(R.id.is_ballot_user_tv);
        proImg = findViewById(R.id.is_ballot_pro_img);
        contentTv = findViewById(R.id.is_ballot_content_tv);
        labelTv = findViewById(R.id.is_ballot_label_tv);
        timeTitleTv = findViewById(R.id.is_ballot_time_title);
        countdownTv = findViewById(R.id.is_ballot_time_countdown);
        submitLayout = findViewById(R.id.is_ballot_submit);

        // The back image and the submit area share onClick, which tells them apart by view id.
        findViewById(R.id.is_ballot_back_img).setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        // Registers this dialog so that countdown ticks and the end of the countdown call
        // onCountdownTick and onFinished.
        countdownTv.setProEndCallBack(this);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    private void bindData() {
        labelTv.setText(ballot.getBrand());
        Glide.with(proImg.getContext())
                .load(ballot.getSkuCodeLogo())
                .into(proImg);
        // Flags 0, 1 and 3 hide the submit area, while 2 and 4 show it. Any other value leaves the
        // layout's defaults, apart from the brand label and the image.
        switch (ballot.getDrawFlag()) {
            case 0:
                titleTv.setText(R.string.did_not_sign_up_tv);
                // INVISIBLE keeps the area's space in the layout, and an invisible view receives
                // no taps, so its missing tag is never read.
                submitLayout.setVisibility(View.INVISIBLE);
                contentTv.setText(ballot.getProductName());
                break;
            case 1:
            case 3:
                titleImg.setVisibility(View.GONE);
                titleTv.setText(R.string.no_codes_tv);
                submitLayout.setVisibility(View.INVISIBLE);
                userTv.setVisibility(View.VISIBLE);
                userTv.setText("你未中选\n库存有余量时，我们会通知你");
                contentTv.setText(ballot.getProductName());
                break;
            case 2:
                titleTv.setText(R.string.win_ballot_tv);
                submitLayout.setVisibility(View.VISIBLE);
                // The reminder value is in seconds. For example, 90 gives an end time of now + 90
                // * 1000 ms, which is 90,000 ms ahead.
                if (ballot.getPayReminderTime() > 0) {
                    timeTitleTv.setText(context.getString(R.string.pay_now_tv) + " ");
                    countdownTv.startCountdown(ballot.getPayReminderTime() * 1000 + System.currentTimeMillis(), false);
                    // A true tag means a tap on submit opens the order detail before the dialog
                    // closes.
                    submitLayout.setTag(true);
                } else {
                    timeTitleTv.setText(R.string.nfullfilling_tv);
                    countdownTv.setVisibility(View.GONE);
                    // Grey background and a false tag: submit only dismisses. onFinished sets up
                    // the same state when time runs out.
                    submitLayout.setBackgroundResource(R.drawable.bg_semicircle_rect_dark_gray);
                    submitLayout.setTag(false);
                }
                // The text is built as prefix string + product name + suffix string.
                contentTv.setText(context.getString(R.string.been_generated_tv) + ballot.getProductName() +
                        context.getString(R.string.been_generated_calue_tv));
                contentTv.setTextColor(contentTv.getContext().getResources().getColor(R.color.text_gray));
                break;
            case 4:
                titleTv.setText(R.string.win_ballot_tv);
                submitLayout.setVisibility(View.VISIBLE);
                timeTitleTv.setText(R.string.nfullfilling_tv);
                submitLayout.setBackgroundResource(R.drawable.bg_semicircle_rect_dark_gray);
                submitLayout.setTag(false);
                labelTv.setVisibility(View.GONE);
                contentTv.setText(ballot.getProductName());
                break;
        }
    }

    private void openOrderDetail() {
        context.startActivity(new Intent(context, OrderDetailAty.class).putExtra("orderNumber",
                ballot.getPurchantOrderNumber()));
    }

    @Override
    public void onCountdownTick(int days, int hours, int minutes, int seconds) {
        // Days and hours are dropped, and each part is zero-padded below 10. For example, 5
        // minutes and 7 seconds gives "05:07".
        String timeStr = (minutes >= 10 ? minutes : "0" + minutes) + ":"
                + (seconds >= 10 ? seconds : "0" + seconds);
        countdownTv.setText(timeStr);
    }

    public void setListener(OnBallotNoticeListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onFinished() {
        // Same end state as the expired branch of bindData, so the dialog looks identical whether
        // time ran out before opening or while it was open.
        timeTitleTv.setText(context.getString(R.string.nfullfilling_tv));
        submitLayout.setBackgroundResource(R.drawable.bg_semicircle_rect_dark_gray);
        submitLayout.setTag(false);
        countdownTv.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The listener hears about every click, on either view, and gets the entity id as a
        // String.
        if (listener != null) {
            listener.onNoticeClick(ballot.getId() + "");
        }
        if (v.getId() == R.id.is_ballot_submit) {
            // The tag was set in bindData or onFinished, and only a true tag opens the order
            // detail.
            if ((boolean) v.getTag()) {
                openOrderDetail();
            }
            // The dialog closes whether or not the detail page was opened.
            dismiss();
        } else if (v.getId() == R.id.is_ballot_back_img) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before initViews finds views, and the views must
        // exist before bindData fills them.
        setContentView(R.layout.is_ballot_dialog);
        initViews();
        bindData();
    }

    @Override
    public void show() {
        // Window settings are applied after super.show(). The first show also triggers onCreate,
        // so the views are already bound by then.
        super.show();

        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.BottomDialogAnimation);

        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT on both axes makes the dialog cover the screen, with the bottom gravity
        // affecting where the animation enters.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        setCanceledOnTouchOutside(false);
    }
}
