package com.dranono.mars.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.dranono.mars.R;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Shows one image from coverUrl. A tap on the picture calls dismiss().
 */
public class BigPictureDialog extends DialogFragment {
    private PhotoView photoView;

    private String coverUrl;

    public BigPictureDialog() {
    }

    private void onPhotoClicked(View source) {
        dismiss();
    }

    /**
     * newInstance stores the URL under "cover", and onCreate reads it back from there.
     */
    public static BigPictureDialog newInstance(String coverUrl) {
        BigPictureDialog fragment = new BigPictureDialog();

        Bundle args = new Bundle();

        args.putString("cover", coverUrl);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Glide.with is given getActivity(), so a null getActivity() calls dismiss() before any loading.
        if (this.getActivity() == null) {
            dismiss();
            return;
        }

        Glide.with(getActivity()).load(this.coverUrl).into(this.photoView);
        this.photoView.setOnClickListener(v -> onPhotoClicked(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.Transparent_Dialog_Style);

        Bundle args = this.getArguments();
        // Without arguments, coverUrl stays null and dismiss() is called.
        if (args == null) {
            dismiss();
            return;
        }

        this.coverUrl = args.getString("cover");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View source = inflater.inflate(R.layout.big_picture_fragment, container, false);

        this.photoView = source.findViewById(R.id.bigPicture);

        return source;
    }
}
