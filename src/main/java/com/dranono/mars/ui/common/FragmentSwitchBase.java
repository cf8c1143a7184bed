package com.dranono.mars.ui.common;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Each helper does nothing when fragment is null or z() returns null.
 */
public abstract class FragmentSwitchBase extends DialogFragment {
    /**
     * @param containerId 容器view的id
     */
    protected void replaceFragment(int containerId, Fragment fragment) {
        // containerId names the view that receives the fragment.
        if (fragment == null || z() == null) {
            return;
        }

        FragmentTransaction ft = this.t().a();

        ft.b(containerId, fragment);
        ft.g();
    }

    protected void hideFragment(Fragment fragment) {
        if (fragment == null || z() == null) {
            return;
        }

        FragmentTransaction ft = this.t().a();

        ft.l(fragment);
        ft.i();
    }

    protected void showFragment(Fragment fragment) {
        if (fragment == null || z() == null) {
            return;
        }

        FragmentTransaction ft = this.t().a();

        ft.r(fragment);
        ft.i();
    }
}
