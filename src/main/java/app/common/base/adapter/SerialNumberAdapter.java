/*
 * Lists serial numbers one per row on top of BaseListAdapter, which inflates the layout given here
 * and calls convert for each row.
 */
package app.common.base.adapter;

import android.widget.TextView;

import com.dranono.mars.R;
import com.dranono.mars.entity.SerialNumber;

import app.base.adapter.BaseListAdapter;
import app.base.adapter.BaseViewHolder;

import java.util.ArrayList;

/**
 * One row per serial number, showing its serialNumber text unchanged.
 */
public class SerialNumberAdapter extends BaseListAdapter<SerialNumber> {

    public SerialNumberAdapter(ArrayList<SerialNumber> listData) {
        super(listData);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.serial_number_list_item;
    }

    @Override
    protected void convert(BaseViewHolder helper, SerialNumber item) {
        TextView serialNumberTv = (TextView) helper.getView(R.id.serial_num_item_tv);
        serialNumberTv.setText(item.getSerialNumber());
    }

    /**
     * Does nothing, so a payload update leaves the row's text as it was last bound.
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, int position) {
    }

    /**
     * Reads straight from the adapter's list, so position must lie between 0 and getItemCount
     * minus one.
     */
    public SerialNumber getItem(int position) {
        return getData().get(position);
    }
}
