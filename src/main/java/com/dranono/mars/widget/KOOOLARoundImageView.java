/*
 * Image view that draws its drawable clipped to a rounded rectangle in place of normal ImageView
 * drawing. Each onDraw turns the drawable into a bitmap, wraps it in a clamped BitmapShader scaled
 * to cover the view, and paints one round rect the size of the view. The matrix and paint are
 * reused across draws, while the bitmap shader is rebuilt every time.
 */
package com.dranono.mars.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class KOOOLARoundImageView extends ImageView {

    /**
     * The default radius is in pixels. Its large value rounds the short sides fully for views up
     * to 2000 px on their shorter side.
     */
    private int cornerRadius = 1000;

    private final Matrix shaderMatrix = new Matrix();
    private final Paint paint = new Paint();


    public KOOOLARoundImageView(Context context) {
        this(context, null);
    }

    public KOOOLARoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KOOOLARoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setAntiAlias(true);
        // onDraw never calls super, so this scale type does not shape the output; the shader
        // matrix does the cover scaling.
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * 将Drawable转换为Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is used directly. Any other drawable is rasterized at its
        // intrinsic size, or at the view size when it reports none, as a ColorDrawable does with
        // -1.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int dw = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, dw, dh);
        drawable.draw(canvas);
        return bitmap;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        //drawable为空时，不绘制
        if (null == getDrawable()) {
            return;
        }

        Bitmap bitmap = drawableToBitmap(getDrawable());
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if ((bitmap.getWidth() != getWidth()) || (bitmap.getHeight() != getHeight())) {
            // Example: a 200x100 bitmap in a 100x100 view gives max(0.5, 1.0) = 1.0, so the height
            // fits and the extra width is cut on the right, because the matrix only scales and
            // never translates.
            scale = Math.max((getWidth() * 1.0f / bitmap.getWidth()), (getHeight() * 1.0f / bitmap.getHeight()));
        }
        shaderMatrix.setScale(scale, scale);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        //创建一个ImageView相同大小的矩形
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF,cornerRadius,cornerRadius,paint);
    }

    //设置圆角半径
    public void setmBorderRadius(int mBorderRadius) {
        // This only stores the radius and does not invalidate, so the new value appears at the
        // next redraw.
        this.cornerRadius = mBorderRadius;
    }

}
