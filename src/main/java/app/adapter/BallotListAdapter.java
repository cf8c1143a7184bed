/*
 * Binds ballot list entries to square cards whose content depends on each entry's recStatus, and
 * relays reminder taps and countdown events to one RemindCallback. convert sizes the card to the
 * screen width, loads the background image with Glide, stores the entry as JSON in the button's
 * tag and registers the adapter as the timer view's countdown callback. The button's click handler
 * hands that JSON to onRemindClick, unless the button already shows the opened text. Countdown
 * ticks go to CountdownHelper.dispatchTick and a finished countdown reaches onTimerEnd.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranono.mars.R;
import com.dranono.mars.entity.BallotListEntity;
import com.dranono.mars.widget.timertv.AKTimerTextView;
import com.dranono.mars.widget.timertv.CountdownHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import app.base.adapter.BaseListAdapter;
import app.base.adapter.BaseViewHolder;
import app.media.DateUtils;
import app.media.DisplayHelper;

import java.util.List;

public class BallotListAdapter extends BaseListAdapter<BallotListEntity> implements AKTimerTextView.CountdownCallback {

    /**
     * May stay null; the opened-reminder toast still shows, but other button taps and countdown
     * ends then do nothing.
     */
    private RemindCallback callback;
    //region 构造数据函数方法 Construct data method

    public BallotListAdapter(List<BallotListEntity> listData) {
        super(listData);
    }

    //endregion 构造数据函数方法 Construct data method

    //region 数据模型方法 Data model method

    @Override
    protected int getLayoutId() {
        return R.layout.ballot_main_list_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, BallotListEntity item) {
        // This cast throws unless the item view's context is an Activity.
        DisplayHelper.getInstance().initMetrics((Activity) helper.getView(R.id.ballot_item_layout).getContext());

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) helper.getView(R.id.ballot_item_layout).getLayoutParams();
        // Width and height both take the screen width, so each card is a square as wide as the
        // screen; on a 1080-pixel-wide screen it is 1080 by 1080.
        layoutParams.width = DisplayHelper.getInstance().getScreenWidth();
        layoutParams.height = DisplayHelper.getInstance().getScreenWidth();
        helper.getView(R.id.ballot_item_layout).setLayoutParams(layoutParams);

        // RecyclerView will not reuse this holder for another position.
        helper.setIsRecyclable(false);

        //设置视图
        ImageView listImg = (ImageView) helper.getView(R.id.ballot_item_img);
        TextView listStyleTv = (TextView) helper.getView(R.id.ballot_item_style_tv);
        AKTimerTextView listTimeTv = (AKTimerTextView) helper.getView(R.id.ballot_item_time_tv);
        TextView listBt = (TextView) helper.getView(R.id.ballot_item_bt);
        TextView listTitleTv = (TextView) helper.getView(R.id.ballot_item_title_tv);
        TextView listContentTv = (TextView) helper.getView(R.id.ballot_item_content_tv);
        TextView listNumTv = (TextView) helper.getView(R.id.ballot_item_num_tv);
        TextView listMoneyTv = (TextView) helper.getView(R.id.ballot_item_money_tv);
        LinearLayout listBtLayout = (LinearLayout) helper.getView(R.id.ballot_item_bt_layout);

        Glide.with(listImg.getContext()).load(item.getBgImage()).into(listImg);
        // The whole entry is serialized with Gson into the tag; onButtonClick later passes this
        // JSON string to RemindCallback.onRemindClick.
        listBt.setTag(new Gson().toJson(item));
        listBt.setOnClickListener(this::onButtonClick);
        // Every row's timer reports to this same adapter, so onFinished cannot tell which row's
        // countdown ended.
        listTimeTv.setProEndCallBack(this);

        listContentTv.setVisibility(View.GONE);

        listTitleTv.setText(item.getline1Str());

        // The quantity line shows only when winningNumberShow is exactly 1, as the offer label
        // followed by winningAmount.
        if (item.getWinningNumberShow() == 1) {
            listNumTv.setVisibility(View.VISIBLE);
            listNumTv.setText(listNumTv.getContext().getString(R.string.label_offer_qty_tv) + item.getWinningAmount());
        } else {
            listNumTv.setVisibility(View.GONE);
        }

        listMoneyTv.setText(item.getLine2Str());

        // A null recStatus is written back as "0" on the entry itself, so the switch below never
        // receives null and such an entry takes the "0" branch.
        if (item.getRecStatus() == null) {
            item.setRecStatus("0");
        }

        listStyleTv.setText(item.getRecStatusDesc() + " ");

        // Status "0" shows the button and puts planStartTime as plain text in the timer view; "1"
        // starts a countdown to subscribeEndTime and hides the button; "2" to "7" hide both timer
        // and button on a gray layout. Any other status leaves these views as the layout set them,
        // since there is no default branch.
        switch (item.getRecStatus()) {
            case "0":
                listBtLayout.setBackgroundResource(R.drawable.bg_semicircle_rect_dark_teal);//设置确定按钮的颜色
                listBt.setVisibility(View.VISIBLE);//显示 确定按钮
                listTimeTv.setVisibility(View.VISIBLE);//显示  时间控件
                listTimeTv.setText(item.getPlanStartTime());

                // noticeShow 1 gives a red button with the open-to-remind text; any other value
                // gives a gray button with the opened text, which onButtonClick uses to tell the
                // two states apart.
                listBt.setBackgroundResource(item.getNoticeShow() == 1 ? R.drawable.bg_semicircle_rect_dark_red : R.drawable.bg_semicircle_rect_dark_gray);
                listBt.setText(item.getNoticeShow() == 1 ? listBt.getContext().getString(R.string.open_to_remind_bt) : listBt.getContext().getString(R.string.opened_cases_bt));
                break;
            case "1":
                listTimeTv.setVisibility(View.VISIBLE);
                // The end time must match the pattern yyyy-MM-dd HH:mm:ss given to
                // DateUtils.parseTime.
                listTimeTv.startCountdown(DateUtils.parseTime(item.getSubscribeEndTime(), "yyyy-MM-dd HH:mm:ss"));
                listBtLayout.setBackgroundResource(R.drawable.bg_semicircle_rect_dark_teal);
                listBt.setVisibility(View.GONE);
                break;
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
                listTimeTv.setVisibility(View.GONE);
                listBtLayout.setBackgroundResource(R.drawable.bg_semicircle_rect_dark_gray);
                listBt.setVisibility(View.GONE);
                break;
        }
    }

    private void onButtonClick(View view) {
        TextView btn = (TextView) view;
        CharSequence btnText = btn.getText();
        // The state is read from the button's visible text, so it must equal the opened_cases_bt
        // string exactly; such a tap only shows a toast and never reaches the callback.
        if (btnText.equals(view.getContext().getResources().getString(R.string.opened_cases_bt))) {
            Toast.makeText(view.getContext(), "已开启提醒！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (callback != null) {
            Toast.makeText(view.getContext(), "活动开始时，将提醒你！", Toast.LENGTH_SHORT).show();
            callback.onRemindClick((String) view.getTag());
        }
    }

    /**
     * Returns the entry at position from the base adapter's data; an index outside the list throws
     * from the list's get.
     */
    public BallotListEntity getItem(int position) {
        return getData().get(position);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, int position) {
    }

    public void setRemindCallback(RemindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCountdownTick(int day, int hour, int minute, int second) {
        CountdownHelper.dispatchTick(this, day, hour, minute, second);
    }

    @Override
    public void onFinished() {
        if (callback != null)
            callback.onTimerEnd();
    }
}
