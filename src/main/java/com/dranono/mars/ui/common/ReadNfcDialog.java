/*
 * Shows read_nfc_layout in a bottom-anchored dialog whose only wired control, cancelTV, dismisses
 * it. onCreate sets the bottom style, onCreateView binds the cancel view, and onActivityCreated
 * sizes the window and attaches the click handler.
 */
package com.dranono.mars.ui.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.dranono.mars.R;

import app.media.DisplayUtils;

public class ReadNfcDialog extends DialogFragment {
    public ReadNfcDialog() {
    }

    /**
     * Filled by bindViews during onCreateView, so it is set by the time onActivityCreated wires
     * it.
     */
    public AppCompatTextView cancelTextView;

    private void bindViews(View source) {
        this.cancelTextView = source.findViewById(R.id.cancelTV);
    }

    private void onCancel(View source) {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getContext() is passed to dpToPx below, so a null result calls dismiss() and stops here.
        if (getContext() == null) {
            dismiss();
            return;
        }

        int pxHeight = DisplayUtils.dpToPx(getContext(), 380.0F);

        Dialog dialog = getDialog();
        // A missing dialog or window returns without sizing and without wiring cancel. Unlike the
        // null-context case, the dialog is not dismissed.
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT spans the full width, and the height is the fixed pixel value computed
        // above.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, pxHeight);

        this.cancelTextView.setOnClickListener(v -> onCancel(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.DialogFragment_Bottom_Style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View source = inflater.inflate(R.layout.read_nfc_layout, container, false);

        bindViews(source);

        return source;
    }
}
