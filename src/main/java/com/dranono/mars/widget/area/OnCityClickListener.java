/*
 * Receives the city whose row was tapped in a CityAdapter.
 */
package com.dranono.mars.widget.area;

import com.dranono.mars.entity.City;

public interface OnCityClickListener
{
    void onCityClick(City city);
}
