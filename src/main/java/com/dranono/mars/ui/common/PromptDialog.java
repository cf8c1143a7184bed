/*
 * Shows a centred prompt dialog with a single text taken from a string resource id and an OK label
 * that notifies the host and closes. The factory puts the id in the arguments and onCreate reads
 * it back. onCreateView binds the views, and onActivityCreated sizes the window, sets the text and
 * attaches the click handler.
 */
package com.dranono.mars.ui.common;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.dranono.mars.R;
import com.tencent.mmkv.MMKV;

import app.media.DisplayUtils;

public class PromptDialog extends DialogFragment {
    private int resId;
    private AppCompatTextView promptView;
    private AppCompatTextView okView;

    private void bindViews(View v) {
        promptView = v.findViewById(R.id.promptTV);
        okView = v.findViewById(R.id.okTV);
    }

    /**
     * If the host activity is an AbsMessageAty, it runs initData before the dialog closes.
     */
    private void onOkClicked(View v) {
        if (getActivity() instanceof AbsMessageAty) {
            ((AbsMessageAty) getActivity()).initData();
        }

        dismiss();
    }

    public static PromptDialog newInstance(int resId) {
        PromptDialog dialog = new PromptDialog();

        Bundle args = new Bundle();
        args.putInt("resId", resId);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each early return leaves the window at its default size and also skips setting the text
        // and the click listener.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        if (getContext() == null) {
            return;
        }
        // The window is the stored screen width minus four paddings, by a fixed 220dp high. For
        // example, a width of 1080 and a padding of 30 give 1080 - 120 = 960 pixels wide.
        int padding = getResources().getDimensionPixelSize(R.dimen.market_size_padding);
        int height = DisplayUtils.dpToPx(getContext(), 220f);
        // Reads a width saved elsewhere under "screen_width" instead of measuring the display
        // here.
        int width = MMKV.defaultMMKV().decodeInt("screen_width");

        window.setGravity(Gravity.CENTER);
        window.setLayout(width - padding * 4, height);
        promptView.setText(resId);

        okView.setOnClickListener(this::onOkClicked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Transparent_Dialog_Style);
        Bundle args = getArguments();
        if (args == null) {
            dismiss();
            return;
        }

        // A Bundle without "resId" yields 0 here.
        resId = args.getInt("resId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.message_center_fragment, container, false);
        bindViews(root);

        return root;
    }
}
