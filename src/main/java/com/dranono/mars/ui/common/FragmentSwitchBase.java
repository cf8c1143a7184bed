/*
 * Gives dialog fragments helpers that add, hide and show child fragments through
 * getChildFragmentManager().
 */
package com.dranono.mars.ui.common;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Each helper does nothing when fragment is null or getHost() returns null.
 */
public abstract class FragmentSwitchBase extends DialogFragment {
    /**
     * @param containerId 容器view的id
     */
    protected void replaceFragment(int containerId, Fragment fragment) {
        // Uses add, so fragments already in containerId remain. commit() applies the change later,
        // unlike the other two helpers.
        if (fragment == null || getHost() == null) {
            return;
        }

        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();

        ft.add(containerId, fragment);
        ft.commit();
    }

    protected void hideFragment(Fragment fragment) {
        if (fragment == null || getHost() == null) {
            return;
        }

        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();

        // commitNow applies the hide before this method returns, so the fragment must already
        // belong to this child manager.
        ft.hide(fragment);
        ft.commitNow();
    }

    protected void showFragment(Fragment fragment) {
        if (fragment == null || getHost() == null) {
            return;
        }

        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();

        ft.show(fragment);
        ft.commitNow();
    }
}
