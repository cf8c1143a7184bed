/*
 * ScrollView that forwards every scroll offset change to one optional listener, passing itself
 * along with the new and old horizontal and vertical offsets. Setting another listener replaces
 * the previous one, and null stops notifications.
 */
package com.dranono.mars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    public interface OnScrollChangedListener {

        /**
         * l and t are the new scroll x and y; oldl and oldt are the previous ones, all in pixels.
         */
        void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt);
    }

    private OnScrollChangedListener scrollListener;

    public void setOnScrollChangedListener(OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public ObservableScrollView(Context context) {

        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // The ScrollView handles the change first, and the listener is told afterwards.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

}
