/*
 * Keeps an editable copy of one prayer's PrayerTimeConfigModel, chosen by the prayer index that
 * start puts in the intent, and changes it from the click handlers. Each handler edits the copy
 * and then calls save, which writes it through AppSettings and redraws every option with
 * showConfig. The notification kind (ring, adhan or silent) is not part of the model: it is stored
 * in AppSettings under its own per-prayer entry, and showConfig reads it back there on each
 * redraw.
 */
package com.dranonor.muslim.qibla.pray.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.almelia.base.activity.BusinessActivity;
import com.dranonor.muslim.qibla.pray.model.PrayerTimeConfigModel;
import com.muslim.prayertimes.qibla.app.R;

import unnamed.AppSettings;
import unnamed.NotificationHelper;
import unnamed.PrayerNames;
import unnamed.PrayerType;
import unnamed.RewardVideoController;

/**
 * One prayer's notification settings: the kind of notification (none, ring, adhan, silent), an
 * advance reminder (none, 5, 10 or 15 minutes before) and the correction in minutes added to the
 * calculated time; the adhan is unlocked per prayer by a rewarded ad. Every change is saved at
 * once; AppSettings.savePrayerConfig sets the alarms again and announces the change, so the Prayer
 * tab shows the corrected time.
 */
public class PrayerNotificationSettingActivity extends BusinessActivity {

    /**
     * Carries the prayer's index from start to initParams.
     */
    public static final String EXTRA_PRAYER_TYPE = "prayerType";
    /** The correction stays within this many minutes either way. */
    public static final int MAX_CORRECTION = 30;

    public TextView tvPrayerName;
    public ImageView ivClose;
    public TextView tvPrayerNotificationTitle;
    public TextView tvNotificationDisabled;
    public TextView tvNotificationRing;
    public TextView tvNotificationAthan;
    public TextView tvNotificationSlient;
    public TextView tvPrayerPreNotificationTitle;
    public TextView tvPreNotificationOnTime;
    public TextView tvPreNotification5Min;
    public TextView tvPreNotification10Min;
    public TextView tvPreNotification15Min;
    public TextView tvEditTime;
    public ImageView ivMinus;
    public TextView tvCount;
    public ImageView ivAdd;

    public PrayerType prayerType;
    public PrayerTimeConfigModel config;

    /**
     * Passes the index, not the enum, so the extra is a plain int that PrayerType.fromIndex turns
     * back.
     */
    public static void start(Context context, PrayerType type) {
        Intent intent = new Intent(context, PrayerNotificationSettingActivity.class);
        intent.putExtra(EXTRA_PRAYER_TYPE, type.getIndex());
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prayer_notification_setting;
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        super.initParams(savedInstanceState);
        // With no extra the index defaults to 0, so the screen edits PrayerType.fromIndex(0).
        prayerType = PrayerType.fromIndex(getIntent().getIntExtra(EXTRA_PRAYER_TYPE, 0));
        // A copy, so the cached settings change only through savePrayerConfig.
        PrayerTimeConfigModel stored = AppSettings.getInstance().getPrayerConfig(prayerType);
        config = new PrayerTimeConfigModel(stored.isNotifyEnable(), stored.isReminderAdvanceEnable(),
                stored.getReminderAdvanceTime(), stored.getCorrectValue());
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The screen has its own title row with a close button.
        getTitleBar().setVisible(false);
    }

    @Override
    public void initView() {
        super.initView();
        tvPrayerName.setText(PrayerNames.getName(prayerType));
        tvPreNotification5Min.setText(getString(R.string.prayer_pre_notification_minutes, 5));
        tvPreNotification10Min.setText(getString(R.string.prayer_pre_notification_minutes, 10));
        tvPreNotification15Min.setText(getString(R.string.prayer_pre_notification_minutes, 15));
        showConfig();
    }

    /**
     * Redraws all three groups from the copy and the stored adhan id, so it can run after any
     * change.
     */
    public void showConfig() {
        int adhanId = AppSettings.getInstance().getPrayerNotifyAdhanId(prayerType);
        boolean enabled = config.isNotifyEnable();
        // While notifications are off only this option is selected; while on, the option matching
        // the stored adhan id is, and none is if the id matches none of the three.
        showOption(tvNotificationDisabled, !enabled, R.drawable.ic_prayer_notify_disable, R.drawable.ic_prayer_notify_disable_select);
        showOption(tvNotificationRing, enabled && adhanId == NotificationHelper.ADHAN_RING, R.drawable.ic_prayer_notify_ring, R.drawable.ic_prayer_notify_ring_select);
        showOption(tvNotificationAthan, enabled && adhanId == NotificationHelper.ADHAN_ATHAN, R.drawable.ic_prayer_notify_athan, R.drawable.ic_prayer_notify_athan_select);
        showOption(tvNotificationSlient, enabled && adhanId == NotificationHelper.ADHAN_SILENT, R.drawable.ic_prayer_notify_slient, R.drawable.ic_prayer_notify_slient_select);

        // A switched-off reminder counts as 0, so its stored minutes are ignored. Example:
        // disabled with 10 minutes stored selects "on time", not "10 min".
        int advance = config.isReminderAdvanceEnable() ? config.getReminderAdvanceTime() : 0;
        tvPreNotificationOnTime.setSelected(advance == 0);
        tvPreNotification5Min.setSelected(advance == 5);
        tvPreNotification10Min.setSelected(advance == 10);
        tvPreNotification15Min.setSelected(advance == 15);

        int correction = config.getCorrectValue();
        // Example: 5 shows "+5", -3 shows "-3", 0 shows "0".
        tvCount.setText(correction > 0 ? "+" + correction : String.valueOf(correction));
        // The buttons grey out at the bounds, -30 and +30; the click handlers check the same
        // bounds.
        ivMinus.setEnabled(correction > -MAX_CORRECTION);
        ivAdd.setEnabled(correction < MAX_CORRECTION);
    }

    /**
     * The icon goes in the top drawable slot, switched to its selected form with the state.
     */
    public void showOption(TextView option, boolean selected, int icon, int selectedIcon) {
        option.setSelected(selected);
        option.setCompoundDrawablesWithIntrinsicBounds(0, selected ? selectedIcon : icon, 0, 0);
    }

    /**
     * Writing first and redrawing after keeps the screen on what was stored.
     */
    public void save() {
        AppSettings.getInstance().savePrayerConfig(prayerType, config);
        showConfig();
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * Every notification option comes here; the clicked view decides the kind.
     */
    public void onNotificationTypeClicked(View view) {
        if (view == tvNotificationAthan && !AppSettings.getInstance().isPrayerNotifyAdRewarded(prayerType.getIndex())) {
            // The adhan of a prayer is unlocked by a rewarded ad (premium has it unlocked).
            new RewardVideoController().showRewardVideo(this, () -> {
                // After the reward the prayer is marked unlocked and the same click runs again,
                // now passing the check above.
                AppSettings.getInstance().setPrayerNotifyAdRewarded(prayerType.getIndex());
                onNotificationTypeClicked(view);
            }, "prayer_notify");
            return;
        }
        if (view == tvNotificationDisabled) {
            // Only notifications are turned off; the stored adhan id stays, so turning them on
            // again keeps the earlier kind.
            config.setNotifyEnable(false);
        } else {
            // Any view other than adhan or silent, the ring option included, means ring.
            int adhanId = view == tvNotificationAthan ? NotificationHelper.ADHAN_ATHAN
                    : view == tvNotificationSlient ? NotificationHelper.ADHAN_SILENT
                    : NotificationHelper.ADHAN_RING;
            AppSettings.getInstance().setPrayerNotifyAdhanId(prayerType, adhanId);
            config.setNotifyEnable(true);
        }
        save();
    }

    public void onPreNotificationClicked(View view) {
        // The on-time option, or any other view, gives 0, which turns the reminder off and clears
        // its minutes.
        int minutes = view == tvPreNotification5Min ? 5 : view == tvPreNotification10Min ? 10
                : view == tvPreNotification15Min ? 15 : 0;
        config.setReminderAdvanceEnable(minutes > 0);
        config.setReminderAdvanceTime(minutes);
        save();
    }

    public void onIvMinusClicked() {
        // Lowers the correction by one minute, stopping at -MAX_CORRECTION.
        if (config.getCorrectValue() > -MAX_CORRECTION) {
            config.setCorrectValue(config.getCorrectValue() - 1);
            save();
        }
    }

    public void onIvAddClicked() {
        // Raises the correction by one minute, stopping at +MAX_CORRECTION.
        if (config.getCorrectValue() < MAX_CORRECTION) {
            config.setCorrectValue(config.getCorrectValue() + 1);
            save();
        }
    }
}
