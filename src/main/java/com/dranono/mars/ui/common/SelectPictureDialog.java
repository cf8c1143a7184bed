/*
 * Offers a bottom dialog with three choices: gallery, camera or cancel. onCreateView binds the
 * three buttons, and onActivityCreated sizes the window and attaches the clicks. Each click
 * reports to the host activity when it is an AbsChoosePicActivity, then dismisses. The picked flag
 * is set only by the gallery and camera choices, so onDismiss can tell a host that the dialog
 * closed without one. That includes cancel, so a cancel tap sends onPicCropCanceled and then
 * onPicPermissionDenied.
 */
package com.dranono.mars.ui.common;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.tencent.mmkv.MMKV;

public class SelectPictureDialog extends DialogFragment implements View.OnClickListener {
    public SelectPictureDialog() {

    }

    private AppCompatTextView localButton;
    private AppCompatTextView cameraButton;
    private AppCompatTextView cancelButton;

    private void bindViews(View source) {
        this.localButton = source.findViewById(R.id.localBtn);
        this.cameraButton = source.findViewById(R.id.cameraBtn);
        this.cancelButton = source.findViewById(R.id.cancelBtn);
    }

    /**
     * One listener, this dialog, serves all three buttons, and onClick tells them apart by view
     * id.
     */
    private void setClickListeners() {
        this.localButton.setOnClickListener(this);
        this.cameraButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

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

        int pxHeight = app.media.DisplayUtils.dpToPx(getContext(), 300.0F);

        int screenWidth = MMKV.defaultMMKV().decodeInt("screen_width");

        window.setGravity(Gravity.BOTTOM);
        // The width spans the screen, and WRAP_CONTENT makes the height follow the layout's
        // content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Clicks are wired only when the dialog, window and getContext() checks all pass. Otherwise none of
        // the three buttons responds.
        this.setClickListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.DialogFragment_Bottom_Style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View source = getLayoutInflater().inflate(R.layout.select_picture_fragment, container, false);

        this.bindViews(source);

        return source;
    }

    @Override
    public void onClick(View v) {
        // An id that matches none of the three branches gets no callback and no dismiss.
        int id = v.getId();

        // Every branch calls dismiss() whether or not the host matched, so an unrelated host gets no
        // callback.
        if (id == R.id.localBtn) {
            // Set before dismiss so that onDismiss sees the choice and skips the denial callback.
            picked = true;
            if (getActivity() instanceof AbsChoosePicActivity) {
                ((AbsChoosePicActivity) getActivity()).choosePhoto();
            }

            dismiss();
        }else if (id == R.id.cameraBtn) {
            picked = true;
            if (getActivity() instanceof AbsChoosePicActivity) {
                ((AbsChoosePicActivity) getActivity()).takePhoto();
            }

            dismiss();
        }else if (id == R.id.cancelBtn) {
            if (getActivity() instanceof AbsChoosePicActivity) {
                ((AbsChoosePicActivity) getActivity()).onPicCropCanceled();
            }

            dismiss();
        }
    }

    /** Set once the gallery or the camera is chosen. */
    private boolean picked;

    /**
     * onPicPermissionDenied is sent to an AbsChoosePicActivity host when the dialog closes without
     * a gallery or camera choice.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Any close other than a gallery or camera click reaches this point with picked false, for
        // example the back key on a cancelable dialog.
        if (!picked && getActivity() instanceof AbsChoosePicActivity) {
            ((AbsChoosePicActivity) getActivity()).onPicPermissionDenied();
        }
    }
}
