// A small replacement for CaptureFragment of the lib_zxing QR scanning library
// (com.uuzuche.lib_zxing), written from its callers in this app. The real fragment drives the
// camera, a device that is not here: this one only shows the layout it is given (see
// CodeUtils.setFragmentArgs) and reports nothing by itself.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {

    /** Where a decoded camera frame would be reported; no camera feeds this stand-in. */
    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
    }
}
