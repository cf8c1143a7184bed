package com.dranono.mars.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view for dialog texts and buttons; it draws as a plain text view.
 */
public class AKTextView extends AppCompatTextView {

    public AKTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
