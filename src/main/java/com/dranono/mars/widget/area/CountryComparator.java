/*
 * Orders countries by their assigned letter using String.compareTo, so letters must be set before
 * any sort.
 */
package com.dranono.mars.widget.area;

import com.dranono.mars.entity.Country;

import java.util.Comparator;

class CountryComparator implements Comparator<Country>
{
    @Override
    public int compare(Country first, Country second)
    {
        return first.getLetter().compareTo(second.getLetter());
    }
}
