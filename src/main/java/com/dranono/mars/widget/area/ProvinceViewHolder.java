/*
 * Holds one province row: create inflates the item layout without attaching it to the parent, and
 * bind puts the province name into the text view looked up once in the constructor.
 */
package com.dranono.mars.widget.area;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;
import com.dranono.mars.entity.Province;

class ProvinceViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-visible so ProvinceAdapter can set the row's click handler on this view.
     */
    final AppCompatTextView nameText;

    public ProvinceViewHolder(View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.nameTV);
    }

    static ProvinceViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.china_area_list_item_layout,
                        parent, false);
        return new ProvinceViewHolder(view);
    }

    public void bind(Province province) {
        nameText.setText(province.getName());
    }
}
