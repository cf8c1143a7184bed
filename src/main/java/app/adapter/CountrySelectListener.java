/*
 * Callback that receives the Country chosen in a CountryAdapter list.
 */
package app.adapter;

import com.dranono.mars.entity.Country;

public interface CountrySelectListener {
    void onCountrySelected(Country country);
}
