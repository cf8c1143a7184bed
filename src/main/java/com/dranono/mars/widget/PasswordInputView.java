/*
 * Edit text drawn as a row of passwordLength rounded boxes, with a filled dot for each typed
 * character. onTextChanged copies the text length into passwordCount and redraws. onDraw splits
 * the width into equal cells and draws every box with the border paint. Then, for each entered
 * character, it draws a dot at the cell center and redraws that box in the focus color. Attributes
 * from the PasswordView styleable override the field defaults in the constructor, and setters
 * update the field and its paint before redrawing. onDraw never calls super, so the text and
 * cursor themselves are not drawn.
 */
package com.dranono.mars.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.dranono.mars.R;

public class PasswordInputView extends AppCompatEditText {
    /**
     * Number of characters in the current text; onDraw draws this many dots and filled outlines.
     */
    private int passwordCount;
    // 外框的颜色
    private int borderColor = 0xFFF2F6F7;
    // 外框填充的颜色
    private int focusBorderColor = 0xFF18191F;
    // 外框的宽度
    private float borderWidth = 10f;
    // 密码的个数
    private int passwordLength = 6;
    // 密码颜色
    private int passwordColor = 0xFF000000;
    // 密码圆点的半径
    private float passwordSize = 25;

    private final Paint passwordPaint;
    private final Paint borderPaint;

    /**
     * Outline paint for boxes that already hold a character. Its color comes from
     * focusBorderColor, which has no setter.
     */
    private final Paint filledBorderPaint;

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        this.borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setPasswordColor(int passwordColor) {
        this.passwordColor = passwordColor;
        this.passwordPaint.setColor(passwordColor);
        invalidate();
    }

    public void setPasswordSize(float passwordSize) {
        this.passwordSize = passwordSize;
        // Dots are drawn filled with passwordSize as their radius, so this stroke width does not
        // change how they look.
        this.passwordPaint.setStrokeWidth(passwordSize);
        invalidate();
    }

    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
        // Only the next draw sees the new count; text already entered is left as it is.
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        this.borderPaint.setColor(borderColor);
        invalidate();
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordView, 0, 0);
        borderColor = a.getColor(R.styleable.PasswordView_password_border_color, borderColor);
        // getDimension returns pixels for XML dimensions, and the float defaults are likewise
        // treated as pixels.
        borderWidth = a.getDimension(R.styleable.PasswordView_password_border_width, borderWidth);
        passwordLength = a.getInt(R.styleable.PasswordView_password_length, passwordLength);
        passwordColor = a.getColor(R.styleable.PasswordView_password_color, passwordColor);
        passwordSize = a.getDimension(R.styleable.PasswordView_password_size, passwordSize);
        a.recycle();

        // 填充边框
        filledBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This paint takes borderWidth only here; setBorderWidth later updates just borderPaint.
        filledBorderPaint.setStrokeWidth(borderWidth);
        filledBorderPaint.setStyle(Paint.Style.STROKE);
        filledBorderPaint.setColor(focusBorderColor);
        // 边框
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        // 密码
        passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        passwordPaint.setStrokeWidth(passwordSize);
        passwordPaint.setStyle(Paint.Style.FILL);
        passwordPaint.setColor(passwordColor);

        filledBorderPaint.setAntiAlias(true);
        borderPaint.setAntiAlias(true);
        passwordPaint.setAntiAlias(true);
    }

    public int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        borderPaint.setColor(borderColor);
        // Example: width 600 and passwordLength 6 give 100 px cells and maxW 10, so each box spans
        // 10..90 in its cell, leaving 20 px between boxes.
        int borderW = w / passwordLength; // 每个格子的宽度
        int maxW = w / passwordLength / 10;
        // 密码的半径
        float pR = passwordSize;

        // 画外框
        for (int i = 0; i < passwordLength; i++) {
            // Boxes are 50 dp tall, centered on h/2 with integer division, and have a 40 px corner
            // radius whatever the view height.
            canvas.drawRoundRect(new RectF(i * borderW + maxW, h / 2 - dpToPx(getContext(), 25), borderW * i + borderW - maxW, h / 2 + dpToPx(getContext(), 25)), 40, 40, borderPaint);
        }

        float cx;
        // 画密码
        for (int i = 0; i < passwordCount; i++) {
            // 密码的X坐标
            cx = borderW * i + borderW / 2;
            // Each dot is centered in its cell: cell 2 with 100 px cells puts it at x 250.
            canvas.drawCircle(cx, h / 2, pR, passwordPaint);

            // Drawing over the earlier border with filledBorderPaint is what marks a box as
            // filled.
            canvas.drawRoundRect(new RectF(i * borderW + maxW, h / 2 - dpToPx(getContext(), 25), borderW * i + borderW - maxW, h / 2 + dpToPx(getContext(), 25)), 40, 40, filledBorderPaint);

        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The whole text's length is taken, so pastes and range deletions simply yield a new
        // total.
        passwordCount = text.toString().length();
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getPasswordColor() {
        return passwordColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public float getPasswordSize() {
        return passwordSize;
    }

    public int getPasswordLength() {
        return passwordLength;
    }
}
