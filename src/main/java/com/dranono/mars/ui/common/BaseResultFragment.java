package com.dranono.mars.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.media.fragment.FragmentSwitcher;

/**
 * Base for fragments opened through startFragmentForResult. initData runs from c0 after super.c0.
 */
public abstract class BaseResultFragment extends Fragment {
    public BaseResultFragment() {

    }

    /**
     * fragment must be a BaseResultFragment, or the cast below throws ClassCastException.
     */
    protected void startFragmentForResult(int requestCode, Fragment fragment) {
        if (fragment == null) {
            return;
        }

        // When z() returns null, nothing is opened.
        if (this.z() == null) {
            return;
        }

        FragmentSwitcher fragmentSwitcher= new FragmentSwitcher(this.k());
        fragmentSwitcher.setFragment((BaseResultFragment)fragment, requestCode);
        fragmentSwitcher.add();
        fragmentSwitcher.commit();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void E0(Bundle outState) {

    }

    @Override
    public void c0(Bundle savedInstanceState) {
        super.c0(savedInstanceState);

        this.initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void i0(Bundle savedInstanceState) {
        super.i0(savedInstanceState);
    }

    @Override
    public void p0() {
        super.p0();
    }

    protected abstract void initData();
}
