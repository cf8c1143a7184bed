/*
 * Receives the county whose row was tapped in a CountyAdapter.
 */
package com.dranono.mars.widget.area;

import com.dranono.mars.entity.County;

public interface OnCountyClickListener {
    void onCountyClick(County county);
}
