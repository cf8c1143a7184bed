/*
 * Frame layout that measures itself as a square. When both given sizes are 0, it measures normally
 * and forces both sides to the smaller measured side. Otherwise it takes the smaller of the two
 * given sizes, or the nonzero one when only one is given, and measures itself and its children
 * again at that exact size.
 */
package com.dranono.mars.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        this(context,null);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both branches below overwrite the result of this first measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (width == 0 && height == 0){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Here the square comes from the children's measured content rather than from the
            // parent's specs.
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size,size);

        }else {
            int finalSize = 0;
            if (width == 0 || height == 0){
                // Example: width 300 with height 0 gives 300, so the view measures 300x300.
                finalSize = Math.max(width, height);
            }else {
                // Example: width 300 with height 200 gives 200, and both specs become EXACTLY 200
                // for the children as well.
                finalSize = Math.min(width, height);
            }
            int childMeasureSpec = MeasureSpec.makeMeasureSpec(finalSize, MeasureSpec.EXACTLY);
            super.onMeasure(childMeasureSpec, childMeasureSpec);
        }
    }
}
