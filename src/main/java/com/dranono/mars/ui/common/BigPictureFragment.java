package com.dranono.mars.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dranono.mars.R;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of BigPictureListDialog. A tap calls D1() on G() only when G() is a
 * BigPictureListDialog.
 */
public class BigPictureFragment extends Fragment {
    private PhotoView photoView;

    private String coverUrl;

    private void onPhotoClicked(View source) {
        if (this.G() instanceof BigPictureListDialog) {
            ((BigPictureListDialog)this.G()).D1();
        }
    }

    public static BigPictureFragment newInstance(String coverUrl) {
        BigPictureFragment fragment = new BigPictureFragment();

        Bundle args = new Bundle();

        args.putString("cover", coverUrl);

        fragment.p1(args);

        return fragment;
    }

    @Override
    public void c0(Bundle savedInstanceState) {
        super.c0(savedInstanceState);

        // A null k() skips loading and also leaves the tap listener unset. Unlike
        // BigPictureDialog, D1() is not called here.
        if (this.k() == null) {
            return;
        }

        Glide.with(k()).load(this.coverUrl).into(this.photoView);

        this.photoView.setOnClickListener(v -> onPhotoClicked(v));
    }

    @Override
    public void i0(Bundle savedInstanceState) {
        super.i0(savedInstanceState);

        Bundle args = this.s();
        // Without arguments, coverUrl stays null.
        if (args == null) {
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
