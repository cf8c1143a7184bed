// A small replacement for the PhotoView library (com.github.chrisbanes.photoview), written from the
// app's callers: the app shows one picture in it and listens for taps. The library's pinch-zoom is
// not part of this stand-in; it shows the picture as a plain image view does.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
