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
 * Shows one image from coverUrl. A tap on the picture calls D1().
 */
public class BigPictureDialog extends DialogFragment {
    private PhotoView photoView;

    private String coverUrl;

    public BigPictureDialog() {
    }

    private void onPhotoClicked(View source) {
        D1();
    }

    /**
     * newInstance stores the URL under "cover", and i0 reads it back from there.
     */
    public static BigPictureDialog newInstance(String coverUrl) {
        BigPictureDialog fragment = new BigPictureDialog();

        Bundle args = new Bundle();

        args.putString("cover", coverUrl);

        fragment.p1(args);

        return fragment;
    }

    @Override
    public void c0(Bundle savedInstanceState) {
        super.c0(savedInstanceState);

        // Glide.with is given k(), so a null k() calls D1() before any loading.
        if (this.k() == null) {
            D1();
            return;
        }

        Glide.with(k()).load(this.coverUrl).into(this.photoView);
        this.photoView.setOnClickListener(v -> onPhotoClicked(v));
    }

    @Override
    public void i0(Bundle savedInstanceState) {
        super.i0(savedInstanceState);

        J1(STYLE_NO_TITLE, R.style.Transparent_Dialog_Style);

        Bundle args = this.s();
        // Without arguments, coverUrl stays null and D1() is called.
        if (args == null) {
            D1();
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
