/*
 * Holds a LinearLayout root in a public field that callers fill in; getRoot satisfies ViewBinding
 * by returning that field.
 */
package com.dranonor.muslim.qibla.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityQuarnChapterSentenceListBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
