/*
 * Shows County rows in a RecyclerView and reports a tapped county to one optional
 * OnCountyClickListener. The list is held by reference, may be null (shown as zero rows), and is
 * replaced whole by updateCounties, which redraws every row.
 */
package com.dranono.mars.widget.area;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.entity.County;

import java.util.List;

public class CountyAdapter extends RecyclerView.Adapter<CountyViewHolder> {

    private List<County> counties;
    private OnCountyClickListener listener;

    public CountyAdapter(List<County> counties) {
        this.counties = counties;
    }

    @Override
    public CountyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CountyViewHolder.create(parent);
    }

    /**
     * Taps that arrive before setOnCountyClickListener is called are dropped.
     */
    private void onItemClicked(County county, View view) {
        if (listener != null)
            listener.onCountyClick(county);
    }

    @Override
    public void onBindViewHolder(CountyViewHolder holder, int position) {
        County county = counties.get(position);
        holder.bind(county);
        // Set again on each bind because holders are recycled, so each tap reports the county the
        // row shows now and not one from an earlier bind.
        holder.nameView.setOnClickListener((view) -> { onItemClicked(county, view); });
    }

    public void setOnCountyClickListener(OnCountyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows, so the adapter can exist before data is loaded.
        return counties != null ? counties.size() : 0;
    }

    public void updateCounties(List<County> counties) {
        this.counties = counties;
        notifyDataSetChanged();
    }
}
