package com.dranono.mars.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's scrolling list; it behaves as a plain RecyclerView.
 */
public class AKSlideRecyclerView extends RecyclerView {

    public AKSlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
