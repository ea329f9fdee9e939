package com.dranonor.muslim.qibla.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FontProvider;

/**
 * TextView for Arabic verse and dua text: it draws with the app's Arabic typeface.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        // This goes through the two-argument constructor, so views created in code also get the
        // Arabic typeface.
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is set after super, so it replaces any typeface the XML attributes gave.
        setTypeface(FontProvider.getArabicTypeface(context));
    }
}
