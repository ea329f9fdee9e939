/*
 * Binds a CoordinatorLayout root to its app bar, an included tab-top layout, a RecyclerView and a
 * toolbar RelativeLayout. bind looks each child up by ID in a fixed order and builds the binding
 * only when all four are found; otherwise it throws a NullPointerException naming the missing
 * view.
 */
package com.dranonor.muslim.qibla.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.muslim.prayertimes.qibla.app.R;

public final class FragmentRamadanBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final LayoutRamadanTabTopBinding layoutRamadanTabTop;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlToolbar;

    /**
     * Stores views already resolved by bind as final fields; it does no lookup or null check of
     * its own.
     */
    public FragmentRamadanBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull LayoutRamadanTabTopBinding layoutRamadanTabTopBinding, @NonNull RecyclerView recyclerView2, @NonNull RelativeLayout relativeLayout) {
        this.rootView = coordinatorLayout;
        this.appBar = appBarLayout;
        this.layoutRamadanTabTop = layoutRamadanTabTopBinding;
        this.recyclerView = recyclerView2;
        this.rlToolbar = relativeLayout;
    }

    @NonNull
    public static FragmentRamadanBinding bind(@NonNull View view) {
        // i always holds the ID being searched, so a failed lookup reports that exact view, e.g. a
        // missing recyclerView yields its resource name.
        int i = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = R.id.layout_ramadan_tab_top;
            View findChildViewById = ViewBindings.findChildViewById(view, i);
            if (findChildViewById != null) {
                // The included layout's view is wrapped by LayoutRamadanTabTopBinding.bind instead
                // of being cast to a widget type.
                LayoutRamadanTabTopBinding bind = LayoutRamadanTabTopBinding.bind(findChildViewById);
                i = R.id.recyclerView;
                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView2 != null) {
                    i = R.id.rl_toolbar;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        // The passed view itself becomes the root, so it must be a
                        // CoordinatorLayout or the cast throws.
                        return new FragmentRamadanBinding((CoordinatorLayout) view, appBarLayout, bind, recyclerView2, relativeLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
