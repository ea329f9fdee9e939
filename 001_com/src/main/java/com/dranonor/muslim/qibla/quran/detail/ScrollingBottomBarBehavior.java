/*
 * Slides a bottom bar down in a CoordinatorLayout in proportion to how far an AppBarLayout has
 * scrolled up, so both bars hide and reappear together.
 */
package com.dranonor.muslim.qibla.quran.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ScrollingBottomBarBehavior extends CoordinatorLayout.Behavior<ViewGroup> {
    public ScrollingBottomBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ViewGroup child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ViewGroup child, View dependency) {
        // Example: a 120 px child with no bottom margin and an app bar with a 200 px range at y
        // -100 gives factor 0.5 and translation 60 px.
        int totalScrollRange = child.getHeight() - Math.abs(((CoordinatorLayout.LayoutParams)child.getLayoutParams()).bottomMargin);
        float currentTopMargin = dependency.getY();
        if (dependency instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout)dependency;
            int range = appBarLayout.getTotalScrollRange();
            float progressFactor = -currentTopMargin/range;
            child.setTranslationY(totalScrollRange * progressFactor);
        }

        return true;
    }
}
