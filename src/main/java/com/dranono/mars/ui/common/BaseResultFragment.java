/*
 * Base for fragments that open other fragments with a request code through FragmentSwitcher and
 * run their setup in initData. onViewCreated is final, and onSaveInstanceState skips super and
 * writes nothing into outState.
 */
package com.dranono.mars.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.media.fragment.FragmentSwitcher;

/**
 * Base for fragments opened through startFragmentForResult. initData runs from onActivityCreated after super.onActivityCreated.
 */
public abstract class BaseResultFragment extends Fragment {
    public BaseResultFragment() {

    }

    /**
     * Nothing opens when fragment is null or the fragment has no host. Otherwise the switcher
     * works on getActivity().
     */
    protected void startFragmentForResult(int requestCode, Fragment fragment) {
        if (fragment == null) {
            return;
        }

        // When getHost() returns null, nothing is opened.
        if (this.getHost() == null) {
            return;
        }

        FragmentSwitcher fragmentSwitcher= new FragmentSwitcher(this.getActivity());
        // The cast requires fragment to be a BaseResultFragment. Any other Fragment throws
        // ClassCastException here.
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
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected abstract void initData();
}
