/*
 * Binds notifications to rows with avatar, title, content, time and an unread dot. Trigger types 5
 * to 11, 14 and 15 show the app name and launcher icon as sender; every other type loads the
 * notification's avatar URL and shows getTriggerUserOwerId as the title. A processed value of "1"
 * draws content and title in the unread color and shows the dot; any other value, including null,
 * hides the dot and uses gray tones. The view fields are reassigned on every convert, so they
 * refer only to the row bound most recently.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dranono.mars.R;
import com.dranono.mars.entity.Notification;
import com.dranono.mars.widget.CircleImageView;
import com.bumptech.glide.Glide;

import app.base.adapter.BaseListAdapter;
import app.base.adapter.BaseViewHolder;

import java.util.List;

public class NotificationAdapter extends BaseListAdapter<Notification> {
    /**
     * These fields hold the last bound row's views and colors, not state kept per row.
     */
    private TextView unreadDot;
    private CircleImageView avatarView;
    private AppCompatTextView timeText;
    private AppCompatTextView contentText;
    private AppCompatTextView titleText;
    private int readColor;
    private int unreadColor;

    //region 构造数据函数方法 Construct data method
    public NotificationAdapter(List<Notification> listData) {
        super(listData);
    }

    //endregion 构造数据函数方法 Construct data method

    //region 数据模型方法 Data model method

    @Override
    protected int getLayoutId() {
        return R.layout.notification_list_item_layout;
    }

    @Override
    protected void convert(BaseViewHolder helper, Notification item) {
        avatarView = (CircleImageView) helper.getView(R.id.circleIV);
        timeText = (AppCompatTextView) helper.getView(R.id.timeTV);
        contentText = (AppCompatTextView) helper.getView(R.id.contentTV);
        titleText = (AppCompatTextView) helper.getView(R.id.titleTV);
        unreadDot = (TextView) helper.getView(R.id.clearIV);

        // unreadColor is m_black and readColor is m_dark_gray. getColor with a theme argument
        // needs API 23.
        unreadColor = unreadDot.getContext().getResources().getColor(R.color.m_black, null);
        readColor = unreadDot.getContext().getResources().getColor(R.color.m_dark_gray, null);

        // getTriggerType must not be null, since a switch on a null String throws
        // NullPointerException.
        String triggerType = item.getTriggerType();
        String url = "";
        String title = "";
        
        switch (triggerType) {
            case "5":
            case "6":
            case "7":
            case "8":
            case "9":
            case "10":
            case "11":
            case "14":
            case "15":
                contentText.setText(item.getContent());
                title = titleText.getContext().getResources().getString(R.string.app_name);
                titleText.setText(title);
                Glide.with(avatarView.getContext()).load(R.drawable.ic_launcher).into(avatarView);
                break;
            default:
                url = item.getAvatarUrl();
                contentText.setText(item.getContent());
                Glide.with(avatarView.getContext()).load(url).into(avatarView);

                title = item.getTriggerUserOwerId();
                titleText.setText(title);
                break;
        }
        
        String timeShow = item.getTimeShow();
        timeText.setText(timeShow);

        if ("1".equals(item.getProcessed())) {
            contentText.setTextColor(unreadColor);
            titleText.setTextColor(unreadColor);
            unreadDot.setVisibility(View.VISIBLE);

        } else {
            unreadDot.setVisibility(View.GONE);
            contentText.setTextColor(readColor);
            // The read title uses msg_title_gray instead of readColor, so on read rows title and
            // content can differ in color.
            titleText.setTextColor(avatarView.getContext().getResources().getColor(R.color.msg_title_gray,null));
        }

    }

    /**
     * An index outside the data list throws from the list's get.
     */
    public Notification getItem(int position) {
        return getData().get(position);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, int position) {
    }

}
