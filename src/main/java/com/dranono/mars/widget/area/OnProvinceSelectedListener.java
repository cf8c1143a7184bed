/*
 * Callback through which ProvinceAdapter reports a tapped province to its owner.
 */
package com.dranono.mars.widget.area;

import com.dranono.mars.entity.Province;

public interface OnProvinceSelectedListener {
    void onProvinceSelected(Province province);
}
