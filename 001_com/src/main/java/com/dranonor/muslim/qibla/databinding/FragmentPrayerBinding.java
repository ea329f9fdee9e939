/*
 * Exposes a ScrollView root through ViewBinding; callers set the public rootView field, and
 * getRoot returns that reference.
 */
package com.dranonor.muslim.qibla.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentPrayerBinding implements ViewBinding {
    @NonNull
    public ScrollView rootView;

    @Override
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }
}
