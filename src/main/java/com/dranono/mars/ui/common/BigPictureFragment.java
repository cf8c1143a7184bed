/*
 * Displays one image inside a PhotoView, loaded with Glide from the URL that newInstance stores
 * under the "cover" key. onCreateView finds the PhotoView, onCreate reads the URL back, and
 * onActivityCreated starts the load and attaches the tap handler.
 */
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
 * One page of BigPictureListDialog. A tap calls dismiss() on getParentFragment() only when getParentFragment() is a
 * BigPictureListDialog.
 */
public class BigPictureFragment extends Fragment {
    private PhotoView photoView;

    private String coverUrl;

    /**
     * Reaches the dialog through getParentFragment, which works because PicturePagerAdapter is
     * built with the dialog as its host fragment.
     */
    private void onPhotoClicked(View source) {
        if (this.getParentFragment() instanceof BigPictureListDialog) {
            ((BigPictureListDialog)this.getParentFragment()).dismiss();
        }
    }

    /**
     * The URL is kept in the arguments Bundle, which the framework retains when it recreates the
     * fragment. onCreate reads it back under the same key.
     */
    public static BigPictureFragment newInstance(String coverUrl) {
        BigPictureFragment fragment = new BigPictureFragment();

        Bundle args = new Bundle();

        args.putString("cover", coverUrl);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A null getActivity() skips loading and also leaves the tap listener unset. Unlike
        // BigPictureDialog, dismiss() is not called here.
        if (this.getActivity() == null) {
            return;
        }

        Glide.with(getActivity()).load(this.coverUrl).into(this.photoView);

        this.photoView.setOnClickListener(v -> onPhotoClicked(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = this.getArguments();
        // Without arguments coverUrl stays null, and it is still passed to Glide later. The
        // fragment stays open.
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
