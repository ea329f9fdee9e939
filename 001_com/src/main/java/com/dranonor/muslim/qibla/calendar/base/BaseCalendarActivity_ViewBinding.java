/*
 * Binds a BaseCalendarActivity to its layout. The constructor fills the calendar list, the two
 * date labels and the previous and next arrows from the source view, and sends each arrow's clicks
 * to onIvPreviousClicked or onIvNextClicked. The two views that carry listeners are also kept in
 * this object's own fields, so unbind can detach them after the activity's references are set to
 * null. Each instance can be unbound only once.
 */
package com.dranonor.muslim.qibla.calendar.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class BaseCalendarActivity_ViewBinding implements Unbinder {
    public BaseCalendarActivity target;

    /**
     * Holds the same view as target.ivPrevious so that its listener can be removed in unbind;
     * ivNextView does the same for the next arrow.
     */
    public View ivPreviousView;

    public View ivNextView;

    @UiThread
    public BaseCalendarActivity_ViewBinding(final BaseCalendarActivity target, View source) {
        this.target = target;

        View view;
        target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rvCalendar, "field 'rvCalendar'", RecyclerView.class);
        // The lookup fails with an exception if the layout lacks this id, and the message names
        // both the field and the click method, so a layout mismatch is easy to trace.
        view = Utils.findRequiredView(source, R.id.ivPrevious, "field 'ivPrevious' and method 'onIvPreviousClicked'");
        target.ivPrevious = Utils.castView(view, R.id.ivPrevious, "field 'ivPrevious'", ImageView.class);
        ivPreviousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvPreviousClicked();
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvIslamDate = Utils.findRequiredViewAsType(source, R.id.tvIslamDate, "field 'tvIslamDate'", TextView.class);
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
        BaseCalendarActivity target = this.target;
        // Guards against a double unbind: target is set to null before any field is cleared, so a
        // repeat call always throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvCalendar = null;
        target.ivPrevious = null;
        target.tvDate = null;
        target.tvIslamDate = null;
        target.ivNext = null;

        ivPreviousView.setOnClickListener(null);
        ivPreviousView = null;
        ivNextView.setOnClickListener(null);
        ivNextView = null;
    }
}
