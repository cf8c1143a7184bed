/*
 * Binds ballot size options to rows that show the size and the sell currency with price, e.g.
 * currency "USD" and price 120 give "USD 120", and outlines the row in black when the option is
 * selected, gray otherwise. Selection lives in each entity's isSelect flag, so changing it takes
 * effect only when the row is bound again. getItem reads an entry back from the base adapter's
 * data by position.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.dranono.mars.R;
import com.dranono.mars.entity.BallotSelectNumEntity;

import app.base.adapter.BaseListAdapter;
import app.base.adapter.BaseViewHolder;

import java.util.List;

public class BallotSelectNumAdapter extends BaseListAdapter<BallotSelectNumEntity> {
    //region 构造数据函数方法 Construct data method
    public BallotSelectNumAdapter(List<BallotSelectNumEntity> dataList) {
        super(dataList);
    }
    //endregion 构造数据函数方法 Construct data method

    //region 数据模型方法 Data model method

    @Override
    protected int getLayoutId() {
        return R.layout.ballot_select_num_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, BallotSelectNumEntity item) {
        TextView sizeTv = (TextView) helper.getView(R.id.ballot_select_item_size);
        TextView moneyTv = (TextView) helper.getView(R.id.ballot_select_item_money);
        View itemLayout = helper.getView(R.id.ballot_select_item_layout);

        sizeTv.setText(item.getSize());
        moneyTv.setText(item.getSellCurrency() + " " + item.getSellPrice());

        //如果为当前选中状态，那么设置此颜色
        if (item.isSelect()) {
            itemLayout.setBackgroundResource(R.drawable.bg_round_rect_hollow_black);
        } else {
            itemLayout.setBackgroundResource(R.drawable.bg_round_rect_hollow_gray);
        }
    }

    /**
     * An index outside the data list throws from the list's get.
     */
    public BallotSelectNumEntity getItem(int position) {
        return getData().get(position);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, int position) {
    }

}
