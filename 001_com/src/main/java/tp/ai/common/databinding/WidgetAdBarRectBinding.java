/*
 * Wraps the inflated widget_ad_bar_rect layout, whose root must be a FrameLayout, and returns that
 * root from getRoot; inflate builds the binding from a LayoutInflater and bind from an existing
 * view.
 */
package tp.ai.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.muslim.prayertimes.qibla.app.R;

/**
 * View binding of widget_ad_bar_rect, the framed slot a screen shows a native ad in; the ad is
 * added to its root.
 */
public final class WidgetAdBarRectBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private WidgetAdBarRectBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetAdBarRectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards keeps the returned
        // view the layout root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_ad_bar_rect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetAdBarRectBinding bind(@NonNull View rootView) {
        return new WidgetAdBarRectBinding((FrameLayout) rootView);
    }
}
