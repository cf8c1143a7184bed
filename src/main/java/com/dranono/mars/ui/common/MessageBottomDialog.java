/*
 * Shows a one-button message dialog whose text comes either from a string resource id or from a
 * plain string. The static factories store that value in the fragment arguments, onCreate reads it
 * into fields, and onCreateView finds the text view and button that onActivityCreated fills in and
 * wires up. When OK is tapped, the host activity is notified if it is one of two known types, then
 * an optional callback runs, then the dialog closes.
 */
package com.dranono.mars.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.dranono.mars.R;
import com.dranono.mars.ui.wallet.ClaimOwnershipAty;

public class MessageBottomDialog extends DialogFragment {
    /**
     * Set in onCreateView and used in onActivityCreated, so it is only valid once the view has
     * been inflated.
     */
    private AppCompatTextView messageView;
    private AppCompatButton okButton;
    /**
     * Zero means no resource id was given; onActivityCreated skips the resource text in that case.
     */
    private int resId = 0;
    private String content = "";
    /**
     * Kept only in this field and not in the arguments Bundle, so a callback set through
     * setDismissListener is not part of the saved arguments.
     */
    private ActionCallback dismissListener;

    /**
     * Runs the host hooks first, then the callback, then dismisses; a host that matches neither
     * type is only dismissed.
     */
    private void onOkClicked(View v) {
        if (getActivity() instanceof AbsMessageAty) {
            ((AbsMessageAty) getActivity()).initData();
        }
        if (getActivity() instanceof ClaimOwnershipAty) {
            ((ClaimOwnershipAty) getActivity()).finishWithResult();
        }

        if (dismissListener != null) {
            dismissListener.onEvent();
        }

        dismiss();
    }

    public static MessageBottomDialog newInstanceWithResId(int resId) {
        MessageBottomDialog dialog = new MessageBottomDialog();

        Bundle args = new Bundle();
        args.putInt("resId", resId);

        dialog.setArguments(args);
        return dialog;
    }

    public static MessageBottomDialog newInstanceWithContent(String content) {
        MessageBottomDialog dialog = new MessageBottomDialog();

        Bundle args = new Bundle();
        args.putString("resContent", content);

        dialog.setArguments(args);
        return dialog;
    }

    public void setDismissListener(ActionCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If both values were supplied, the resource id set next overwrites this text, so the
        // resource wins.
        if (content != null && !content.isEmpty()) {
            messageView.setText(content);
        }
        if (resId != 0) {
            messageView.setText(resId);
        }

        okButton.setOnClickListener(this::onOkClicked);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Transparent_Dialog_Style);
        Bundle args = getArguments();
        if (args == null) {
            dismiss();
            return;
        }
        // Each key is read only if the chosen factory stored it, so the other field keeps its
        // default (0 or empty).
        if (args.containsKey("resId")) {
            resId = args.getInt("resId", 0);
        }
        if (args.containsKey("resContent")) {
            // A "##" marker in the content becomes a line break, so "Done##Thanks" shows as two
            // lines.
            content = args.getString("resContent", "").replace("##", "\n");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root =
                inflater.inflate(R.layout.message_bottom_fragment, container, false);

        messageView = root.findViewById(R.id.messageTV);
        okButton = root.findViewById(R.id.okBtn);

        return root;
    }
}
