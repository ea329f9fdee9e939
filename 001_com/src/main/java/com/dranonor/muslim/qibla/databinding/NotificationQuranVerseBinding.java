/*
 * Exposes a FrameLayout through getRoot; the public rootLayout field stays null until something
 * assigns it.
 */
package com.dranonor.muslim.qibla.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class NotificationQuranVerseBinding implements ViewBinding {

    public FrameLayout rootLayout;

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
