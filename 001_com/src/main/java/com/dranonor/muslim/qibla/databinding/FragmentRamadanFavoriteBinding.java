/*
 * Binds a FrameLayout root to a progress bar and a RecyclerView found by ID inside the given view;
 * bind throws a NullPointerException naming the first ID it cannot find.
 */
package com.dranonor.muslim.qibla.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.muslim.prayertimes.qibla.app.R;

public final class FragmentRamadanFavoriteBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentRamadanFavoriteBinding(@NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar2, @NonNull RecyclerView recyclerView2) {
        this.rootView = frameLayout;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
    }

    @NonNull
    public static FragmentRamadanFavoriteBinding bind(@NonNull View view) {
        // The progress bar is looked up under R.id.progress; i tracks each ID in turn so the error
        // names the absent one.
        int i = R.id.progress;
        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, i);
        if (progressBar2 != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView2 != null) {
                // The given view itself becomes the root, so it must be a FrameLayout for the cast
                // to succeed.
                return new FragmentRamadanFavoriteBinding((FrameLayout) view, progressBar2, recyclerView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
