/*
 * A SwitchCompat subclass that adds no behaviour of its own; both constructors hand the context,
 * and the XML attributes when given, straight to SwitchCompat.
 */
package com.caltezo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch used in settings panels.
 */
public class ShSwitchView extends SwitchCompat {

    public ShSwitchView(Context context) {
        super(context);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
