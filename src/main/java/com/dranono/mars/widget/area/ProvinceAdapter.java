/*
 * Shows each Province of the given list as a row and reports a tapped row's Province to one
 * optional listener. onBindViewHolder sets the row text through ProvinceViewHolder and attaches
 * the click handler, which forwards to whichever listener is set at click time.
 */
package com.dranono.mars.widget.area;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.entity.Province;

import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceViewHolder> {

    private final List<Province> provinces;
    private OnProvinceSelectedListener listener;

    public ProvinceAdapter(List<Province> provinces) {
        this.provinces = provinces;
    }

    private void onItemClicked(Province province, View view) {
        if (listener != null) {
            listener.onProvinceSelected(province);
        }
    }

    @Override
    public void onBindViewHolder(ProvinceViewHolder holder, int position) {
        Province province = provinces.get(position);
        holder.bind(province);
        // Only the name text is clickable; the lambda captures this position's Province, so a
        // later rebind of the holder replaces it.
        holder.nameText.setOnClickListener((view)->onItemClicked(province, view));
    }

    @Override
    public ProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ProvinceViewHolder.create(parent);
    }

    public void setOnProvinceSelectedListener(OnProvinceSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return provinces != null ? provinces.size() : 0;
    }
}
