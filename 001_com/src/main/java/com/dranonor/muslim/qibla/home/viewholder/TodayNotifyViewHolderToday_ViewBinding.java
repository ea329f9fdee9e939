/*
 * Binds three required views from a holder's root view into the fields of
 * TodayNotifyViewHolderToday when constructed, and clears them in unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws if the id is missing or the view has the wrong type;
 * the quoted field name is only used in that error message.
 */
package com.dranonor.muslim.qibla.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.Utils;

public class TodayNotifyViewHolderToday_ViewBinding implements Unbinder {
    public TodayNotifyViewHolderToday target;

    @UiThread
    public TodayNotifyViewHolderToday_ViewBinding(TodayNotifyViewHolderToday target, View source) {
        this.target = target;

        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.rlNoVolumeTip = Utils.findRequiredViewAsType(source, R.id.rl_no_volume_tip, "field 'rlNoVolumeTip'", RelativeLayout.class);
        target.tvNotificationDisable = Utils.findRequiredViewAsType(source, R.id.tv_notification_disable, "field 'tvNotificationDisable'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TodayNotifyViewHolderToday target = this.target;
        // A second unbind finds target already null and throws, so unbind may run at most once for
        // each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClose = null;
        target.rlNoVolumeTip = null;
        target.tvNotificationDisable = null;
    }
}
