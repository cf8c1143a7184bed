/*
 * Shows each string of a list as the text of one bottom-popup row and reads a row's string back by
 * position; convertPayloads does nothing, so partial rebinds leave rows unchanged.
 */
package app.adapter;

import android.widget.TextView;

import com.dranono.mars.R;

import app.base.adapter.BaseListAdapter;
import app.base.adapter.BaseViewHolder;

import java.util.ArrayList;

public class ListPopAdapter extends BaseListAdapter<String>
{
    //region 构造数据函数方法 Construct data method
    public ListPopAdapter(ArrayList<String> listData)
    {
        super(listData);
    }
    //endregion 构造数据函数方法 Construct data method

    //region 数据模型方法 Data model method

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_pop_bottom_item;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView wordTextView = (TextView) helper.getView(R.id.layout_list_pop_item_tv);
        wordTextView.setText(item);

    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, int position) {
    }

    /**
     * An index outside the data list throws from the list's get.
     */
    public String getItem(int position){
        return getData().get(position);
    }

}
