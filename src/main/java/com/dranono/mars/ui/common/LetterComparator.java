/*
 * Orders countries by their getLetter strings using the case-sensitive String.compareTo.
 */
package com.dranono.mars.ui.common;

import com.dranono.mars.entity.Country;

import java.util.Comparator;

class LetterComparator implements Comparator<Country> {
    @Override
    public int compare(Country o1, Country o2) {
        return o1.getLetter().compareTo(o2.getLetter());
    }
}
