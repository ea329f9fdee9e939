/*
 * Connects a CalendarSettingActivity to its layout: the constructor finds the Hijri-correction
 * list item in the source view, stores it in the activity's field and routes its clicks to
 * onLiHijriCorrectioClicked, and unbind undoes both steps, once per instance.
 */
package com.dranonor.muslim.qibla.calendar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.caltezo.widget.ListItemLayout;
import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CalendarSettingActivity_ViewBinding implements Unbinder {
    public CalendarSettingActivity target;

    /**
     * Holds the same view as target.liHijriCorrectio so that unbind can still detach the click
     * listener after the activity's field has been cleared.
     */
    public View liHijriCorrectioView;

    @UiThread
    public CalendarSettingActivity_ViewBinding(final CalendarSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.li_hijri_correctio, "field 'liHijriCorrectio' and method 'onLiHijriCorrectioClicked'");
        target.liHijriCorrectio = Utils.castView(view, R.id.li_hijri_correctio, "field 'liHijriCorrectio'", ListItemLayout.class);
        liHijriCorrectioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLiHijriCorrectioClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarSettingActivity target = this.target;
        // A second unbind call ends here, because the first call has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.liHijriCorrectio = null;

        liHijriCorrectioView.setOnClickListener(null);
        liHijriCorrectioView = null;
    }
}
