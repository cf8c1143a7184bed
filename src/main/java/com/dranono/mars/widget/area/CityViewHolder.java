/*
 * Holds one city row: finds the name text view once and sets the city name on each bind.
 * CityAdapter also attaches its click listener to nameView, which is why the field is
 * package-visible.
 */
package com.dranono.mars.widget.area;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranono.mars.R;
import com.dranono.mars.entity.City;

class CityViewHolder extends RecyclerView.ViewHolder
{
    final AppCompatTextView nameView;

    public CityViewHolder(@NonNull View itemView)
    {
        super(itemView);
        nameView = (AppCompatTextView)itemView.findViewById(R.id.nameTV);
    }

    static CityViewHolder create(ViewGroup parent)
    {
        // Inflated against parent for layout params but not attached, since RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.china_area_list_item_layout, parent, false);
        return new CityViewHolder(view);
    }

    public void bind(City city)
    {
        nameView.setText(city.getName());
    }
}
