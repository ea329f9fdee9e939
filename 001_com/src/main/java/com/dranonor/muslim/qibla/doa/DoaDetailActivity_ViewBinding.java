/*
 * Binds a DoaDetailActivity's previous and next arrows and its chapter title. The constructor
 * looks each view up in the source view and wires the arrows' clicks to onIvPreviousClicked and
 * onIvNextClicked. unbind clears the activity's three fields, then removes the arrow listeners
 * through the references this object keeps.
 */
package com.dranonor.muslim.qibla.doa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DoaDetailActivity_ViewBinding implements Unbinder {
    public DoaDetailActivity target;

    /**
     * Keeps the previous-arrow view here because target.ivPrevious is set to null in unbind before
     * its listener is removed.
     */
    public View ivPreviousView;

    public View ivNextView;

    @UiThread
    public DoaDetailActivity_ViewBinding(final DoaDetailActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing from the layout; castView then also requires the
        // view to be an ImageView.
        view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'onIvPreviousClicked'");
        target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
        ivPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvPreviousClicked();
            }
        });
        target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tvChapterName, "field 'tvChapterName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onIvNextClicked'");
        target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", ImageView.class);
        ivNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvNextClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DoaDetailActivity target = this.target;
        // Only one unbind is allowed: target is set to null right after this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivPrevious = null;
        target.tvChapterName = null;
        target.ivNext = null;

        ivPreviousView.setOnClickListener(null);
        ivPreviousView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;
    }
}
