/*
 * Gives every tab the mediator creates the same "please choose" label whatever its position; the
 * fragment passed in is not kept.
 */
package com.dranono.mars.widget.area;

import com.dranono.mars.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

class PleaseChooseTabStrategy implements TabLayoutMediator.TabConfigurationStrategy
{
    PleaseChooseTabStrategy(CityFragment fragment) { }

    @Override
    public void onConfigureTab(TabLayout.Tab tab,int position)
    {
        tab.setText(R.string.please_choose);
    }

}
