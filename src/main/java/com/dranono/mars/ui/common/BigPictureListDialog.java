/*
 * Shows a pager of images, one BigPictureFragment per path, starting at a given index. newInstance
 * packs the paths and start position into arguments and onCreate unpacks them. onCreateView finds
 * the container and ViewPager2, and onActivityCreated attaches a PicturePagerAdapter that reads
 * the paths field directly. A tap on the outer layout or on a page's picture dismisses the dialog.
 */
package com.dranono.mars.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dranono.mars.R;

import java.util.ArrayList;

/**
 * A pager over image paths that opens at position. A click on bigPicListLayout calls dismiss().
 */
public class BigPictureListDialog extends DialogFragment {
    private FrameLayout pictureListLayout;
    private ViewPager2 viewPager;

    /**
     * Package-visible so PicturePagerAdapter can read it. onCreate must fill it before
     * onActivityCreated attaches the adapter, which reads its size and entries.
     */
    ArrayList<String> paths;

    private int position;

    public BigPictureListDialog() {
    }

    private void onCloseClicked(View source) {
        dismiss();
    }

    public static BigPictureListDialog newInstance(ArrayList<String> paths, int position) {
        BigPictureListDialog fragment = new BigPictureListDialog();

        Bundle args = new Bundle();

        args.putInt("position", position);
        args.putStringArrayList("paths", paths);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.viewPager.setAdapter(new PicturePagerAdapter(this, this));
        // The adapter is set first so the pager knows its item count. false jumps straight to
        // position without animating.
        this.viewPager.setCurrentItem(this.position, false);

        // ViewPager2 hosts its pages in an inner RecyclerView as its first child. Turning off
        // over-scroll there removes the edge effect at the first and last picture.
        View sub = this.viewPager.getChildAt(0);
        if (sub instanceof RecyclerView) {
            sub.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        this.pictureListLayout.setOnClickListener(v -> onCloseClicked(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.Transparent_Dialog_Style);

        Bundle args = this.getArguments();
        if (args == null) {
            dismiss();
            return;
        }

        this.paths = args.getStringArrayList("paths");
        this.position = args.getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View source = inflater.inflate(R.layout.big_picture_list_fragment, container, false);

        this.pictureListLayout = source.findViewById(R.id.bigPicListLayout);
        this.viewPager = source.findViewById(R.id.viewPager2);

        return source;
    }
}
