/*
 * Shows City rows in a RecyclerView and reports a tapped city to one optional OnCityClickListener.
 * The list is held by reference, may be null, and is replaced whole by updateCities, which redraws
 * every row.
 */
package com.dranono.mars.widget.area;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.entity.City;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityViewHolder>
{
    private List<City> cities;
    private OnCityClickListener listener;

    public CityAdapter(List<City> cities)
    {
        this.cities = cities;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return CityViewHolder.create(parent);
    }

    /**
     * Taps that arrive before setOnCityClickListener is called are dropped.
     */
    private void onItemClicked(City city, View view) {
        if (listener != null)
            listener.onCityClick(city);
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        City city = cities.get(position);
        holder.bind(city);
        // The listener is set again on each bind because holders are recycled, and the lambda
        // keeps this position's city, so a reused row reports the city it now shows.
        holder.nameView.setOnClickListener((view) -> { onItemClicked(city, view); });
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as zero rows, so the adapter can be built before any data exists.
        return cities != null ? cities.size() : 0;
    }

    public void updateCities(List<City> cities)
    {
        this.cities = cities;
        notifyDataSetChanged();
    }
}
