/*
 * Adds nothing to AppCompatTextView: the one-argument constructor serves code, and the attribute
 * constructor serves layout inflation.
 */
package com.q4u.internetblocker.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view of the app's screens (the tutorial's title).
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
