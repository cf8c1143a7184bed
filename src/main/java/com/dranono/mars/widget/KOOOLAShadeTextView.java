/*
 * Text view that replaces normal text drawing with a vertical gradient fill. Each onDraw records
 * the measured height and picks either a gradient built then with fixed colors or the
 * caller-supplied one. It installs that gradient on the view's own paint and lays out the trimmed
 * text with a StaticLayout at the view width. setDraw switches between the two gradients and
 * setTextColor rebuilds the custom one; both trigger a redraw.
 */
package com.dranono.mars.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class KOOOLAShadeTextView extends AppCompatTextView {
    //文本宽和高
    private Rect textBounds = new Rect();
    //textview的高
    private int viewHeight;
    //paint
    private TextPaint mPaintInstance;

    private boolean useLocalGradient = true;
    /**
     * This custom gradient is used when useLocalGradient is switched off before any setTextColor
     * call.
     */
    private LinearGradient mLinearGradient = new LinearGradient(0, 0, 0,
            viewHeight, new int[] { 0xff656d77, 0xff656d77, 0xff656d77 }, null,
            Shader.TileMode.CLAMP);
    
    public KOOOLAShadeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTextStr() {
        String oldText = TextUtils.isEmpty(super.getText().toString()) ? ""
                : super.getText().toString();
        return oldText.trim();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // The height recorded here is also the one setTextColor uses as its gradient's end point.
        viewHeight = getMeasuredHeight();

        mPaintInstance = getPaint();
        String text = getText().toString();
        mPaintInstance.getTextBounds(text, 0, text.length(), textBounds);

        //竖直方向线性渐变
        LinearGradient mLinearGradientLocal = new LinearGradient(0, 0, 0,
                viewHeight, new int[] { 0xffb3ff5c, 0xff4af274, 0xff04ebe9 }, null,
                Shader.TileMode.CLAMP);

        // The shader is set on the paint returned by getPaint(), so it stays on that paint after
        // drawing.
        if (useLocalGradient) {
            mPaintInstance.setShader(mLinearGradientLocal);
        } else {
            mPaintInstance.setShader(mLinearGradient);
        }

        // Text is trimmed and wrapped at the view width, then drawn from the view's top-left
        // corner with normal alignment and no extra line spacing; padding and gravity are not
        // applied.
        StaticLayout layout = new StaticLayout(getTextStr(), mPaintInstance,
                getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

        canvas.translate(0, 0);
        layout.draw(canvas);
    }

    public void setDraw(boolean flag) {
        useLocalGradient = flag;
        invalidate();
    }

    public void setTextColor(int[] colors) {
        // LinearGradient needs at least two colors. With null positions the colors are spread
        // evenly from the top to the last recorded height.
        mLinearGradient = new LinearGradient(0, 0, 0, viewHeight, colors, null, Shader.TileMode.CLAMP);
        invalidate();
    }
}
