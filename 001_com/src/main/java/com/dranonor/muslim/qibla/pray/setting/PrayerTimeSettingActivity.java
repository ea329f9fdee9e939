/*
 * Reads the stored prayer settings from AppSettings and the location from LocaleManager, and
 * writes each row's summary through showValues, which runs on every resume. Each row's click
 * handler does one of three things: it opens a single-choice dialog and saves the chosen value, it
 * flips a stored flag, or it starts another screen. Choices that shift the times go through
 * onPrayerTimeChanged, which redraws, posts PrayerTimeChangedEvent and reschedules all alarms. A
 * new place comes back from SearchPositionActivity through onActivityResult under
 * REQUEST_POSITION. Before it is saved, it gets its country's method if it carries none.
 */
package com.dranonor.muslim.qibla.pray.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.almelia.base.activity.BusinessActivity;
import com.almelia.business.entity.LocationCompat;
import com.caltezo.widget.ListItemLayout;
import com.dranonor.muslim.qibla.pray.model.PrayerTimeConfigModel;
import com.muslim.prayertimes.qibla.app.R;

import org.greenrobot.eventbus.EventBus;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppSettings;
import unnamed.CalculationMethodManager;
import unnamed.DialogBuilder;
import unnamed.DimensionUtils;
import unnamed.LocaleManager;
import unnamed.LocationChangedEvent;
import unnamed.NotificationHelper;
import unnamed.PrayerAlarmScheduler;
import unnamed.PrayerCalculator;
import unnamed.PrayerNames;
import unnamed.PrayerTimeChangedEvent;
import unnamed.PrayerTimes;
import unnamed.PrayerType;
import unnamed.ToastUtils;

/**
 * Prayer time settings: location, calculation method, Asr rule, high-latitude rule, daylight
 * saving, Imsak, vibration, 12/24 h format, and one row per prayer that opens its notification
 * settings. Each row shows its current value. A change that moves the times is announced with a
 * PrayerTimeChangedEvent (the Prayer tab and home header recompute) and the alarms are set again.
 */
public class PrayerTimeSettingActivity extends BusinessActivity {

    /**
     * onActivityResult uses this code to tell the SearchPositionActivity result apart from other
     * results.
     */
    public static final int REQUEST_POSITION = 102;
    /** Minutes before Fajr that Imsak can be set to. */
    public static final int[] ISMAK_MINUTES = {5, 10, 15, 20};

    /**
     * These rows are not assigned in this class, yet initView and showValues dereference them, so
     * they must be bound before initView runs.
     */
    public ListItemLayout liPosition;
    public ListItemLayout liConvention;
    public ListItemLayout liAsrCalculation;
    public ListItemLayout liHighLatitude;
    public ListItemLayout liDaylightSavingTime;
    public ListItemLayout liIsmakTime;
    public ListItemLayout liIsmakAdjust;
    public ListItemLayout liVibration;
    public ListItemLayout liFajr;
    public ListItemLayout liSunrise;
    public ListItemLayout liDhuhr;
    public ListItemLayout liAsr;
    public ListItemLayout liMaghrib;
    public ListItemLayout liIsha;
    /**
     * initView checks one of these from the stored format, and the group listener compares the
     * checked id with radio24 to pick the format.
     */
    public RadioButton radio24;
    public RadioButton radio12;
    public RadioGroup radioGroup;

    /**
     * An EnumMap iterates in PrayerType declaration order, so titles and summaries are written in
     * that order. initView fills it with exactly six rows, and showValues walks it.
     */
    public final Map<PrayerType, ListItemLayout> prayerItems = new EnumMap<>(PrayerType.class);

    public static void start(Context context) {
        context.startActivity(new Intent(context, PrayerTimeSettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prayer_setting;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        getTitleBar().setTitle(R.string.prayer_settings);
    }

    @Override
    public void initView() {
        super.initView();
        // Each prayer maps to its row so that titles and summaries can be set in one loop rather
        // than per field.
        prayerItems.put(PrayerType.Fajr, liFajr);
        prayerItems.put(PrayerType.Sunrise, liSunrise);
        prayerItems.put(PrayerType.Dhuhr, liDhuhr);
        prayerItems.put(PrayerType.Asr, liAsr);
        prayerItems.put(PrayerType.Maghrib, liMaghrib);
        prayerItems.put(PrayerType.Isha, liIsha);
        for (Map.Entry<PrayerType, ListItemLayout> item : prayerItems.entrySet()) {
            item.getValue().setTitle(PrayerNames.getName(item.getKey()));
        }
        // Any stored format other than TIME_24 is shown as 12 h.
        if (AppSettings.getInstance().getPrayerTimeFormat() == PrayerCalculator.TIME_24) {
            radio24.setChecked(true);
        } else {
            radio12.setChecked(true);
        }
        // Listening starts after the stored format is shown, so showing it saves nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the format is stored here. The times themselves do not move, so no
                // PrayerTimeChangedEvent is posted.
                AppSettings.getInstance().setPrayerTimeFormat(
                        checkedId == radio24.getId() ? PrayerCalculator.TIME_24 : PrayerCalculator.TIME_12);
                // The alarms carry the time text shown in the notification.
                PrayerAlarmScheduler.scheduleAllPrayerAlarms(context);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The per-prayer rows change in PrayerNotificationSettingActivity.
        showValues();
    }

    /**
     * Each label array is indexed directly by the stored int. The Asr value must be 0 or 1, and
     * the high-latitude and daylight-saving values must be 0 to 2, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public void showValues() {
        AppSettings settings = AppSettings.getInstance();
        LocationCompat location = LocaleManager.getInstance().getLocation();
        // There are three cases. With no location, the not-set text is shown. A location with an
        // address shows its city. Otherwise the coordinates are printed to four decimals in the
        // English locale so the separator is always '.', e.g. 21.4225, 39.8262.
        liPosition.setSummary(location == null ? getString(R.string.prayer_location_not_set)
                : location.hasAddress() ? location.getCity()
                : String.format(Locale.ENGLISH, "%.4f, %.4f", location.getLat(), location.getLng()));
        // Without a location the method row is left blank, since the method is stored on the
        // location.
        liConvention.setSummary(location == null ? "" : getMethodLabel(PrayerTimes.parseMethod(location.getMethod())));
        liAsrCalculation.setSummary(getAsrLabels()[settings.getAsrCalculation()]);
        liHighLatitude.setSummary(getHighLatitudeLabels()[settings.getHighLatitudeAdjustment()]);
        liDaylightSavingTime.setSummary(getDaylightSavingLabels()[settings.getDaylightSavingTime()]);
        liIsmakTime.setChecked(settings.isIsmakEnabled());
        liIsmakAdjust.setSummary(getMinutesLabel(settings.getIsmakAdjust()));
        // The adjust row is disabled while Imsak is off, which matches the early return in
        // onLiIsmakAdjustClicked.
        liIsmakAdjust.setEnabled(settings.isIsmakEnabled());
        liVibration.setChecked(settings.isVibrationEnabled());
        for (Map.Entry<PrayerType, ListItemLayout> item : prayerItems.entrySet()) {
            item.getValue().setSummary(getPrayerSummary(this, item.getKey()));
        }
    }

    /**
     * The prayer's notification kind, its advance reminder and its correction, e.g.
     * "Adhan · 10 min · +2".
     */
    public static String getPrayerSummary(Context context, PrayerType type) {
        // Builds the text piece by piece: either the disabled label, or the sound label plus an
        // optional reminder. The correction is then appended in both cases, so a disabled prayer
        // with correction -3 reads "<disabled> · -3".
        PrayerTimeConfigModel config = AppSettings.getInstance().getPrayerConfig(type);
        StringBuilder summary = new StringBuilder();
        if (!config.isNotifyEnable()) {
            summary.append(context.getString(R.string.prayer_notification_disabled));
        } else {
            int adhanId = AppSettings.getInstance().getPrayerNotifyAdhanId(type);
            // Any adhan id other than ATHAN or SILENT falls through to the ring label.
            summary.append(context.getString(adhanId == NotificationHelper.ADHAN_ATHAN ? R.string.prayer_notification_athan
                    : adhanId == NotificationHelper.ADHAN_SILENT ? R.string.prayer_notification_silent
                    : R.string.prayer_notification_ring));
            // A reminder with zero minutes is left out even when it is enabled.
            if (config.isReminderAdvanceEnable() && config.getReminderAdvanceTime() > 0) {
                summary.append(" · ").append(context.getString(R.string.prayer_pre_notification_minutes,
                        config.getReminderAdvanceTime()));
            }
        }
        // A zero correction is left out. A negative value carries its own minus sign, so only
        // positive values get the added "+".
        if (config.getCorrectValue() != 0) {
            summary.append(" · ").append(config.getCorrectValue() > 0 ? "+" : "").append(config.getCorrectValue());
        }
        return summary.toString();
    }

    /**
     * The times moved: views recompute and the alarms follow.
     */
    public void onPrayerTimeChanged() {
        // The rows are redrawn first so the screen shows the new values. The event then lets other
        // views recompute, and the alarms are rebuilt from the saved settings.
        showValues();
        EventBus.getDefault().post(new PrayerTimeChangedEvent());
        PrayerAlarmScheduler.scheduleAllPrayerAlarms(this);
    }

    public void onLiPositionClicked() {
        // The chosen place comes back through onActivityResult under REQUEST_POSITION.
        startActivityForResult(new Intent(this, SearchPositionActivity.class), REQUEST_POSITION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or a result without data leaves the current location unchanged.
        if (requestCode == REQUEST_POSITION && resultCode == RESULT_OK && data != null) {
            LocationCompat location = (LocationCompat) data.getSerializableExtra(SearchPositionActivity.EXTRA_LOCATION);
            if (location != null) {
                // A place chosen here replaces the current one, with its country's method.
                if (TextUtils.isEmpty(location.getMethod())) {
                    // A method already carried by the picked location is kept. Only an empty one
                    // is filled from the country code.
                    location.setMethod(CalculationMethodManager.getInstance().getMethodForCountry(location.getCountryCode()));
                }
                // The location is set in memory before it is saved. LocationChangedEvent then
                // reaches subscribers such as QiblaFragment, and onPrayerTimeChanged recomputes
                // and reschedules.
                LocaleManager.getInstance().setLocation(location);
                AppSettings.getInstance().saveLocation(location);
                EventBus.getDefault().post(new LocationChangedEvent());
                onPrayerTimeChanged();
            }
        }
    }

    public void onLiConventionClicked() {
        LocationCompat location = LocaleManager.getInstance().getLocation();
        // The method is stored on the location, so there is nothing to edit without one.
        if (location == null) {
            ToastUtils.show(this, R.string.prayer_need_location_tip, Toast.LENGTH_SHORT);
            return;
        }
        final PrayerTimes.CalculationMethod[] methods = PrayerTimes.CalculationMethod.getAll();
        String[] labels = new String[methods.length];
        // If the stored method is not among getAll, the first entry stays checked.
        int checked = 0;
        PrayerTimes.CalculationMethod current = PrayerTimes.parseMethod(location.getMethod());
        for (int i = 0; i < methods.length; i++) {
            labels[i] = getMethodLabel(methods[i]);
            if (methods[i] == current) {
                checked = i;
            }
        }
        DialogBuilder.create(this)
                .setTitle(R.string.prayer_time_convention)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    // The method's name is stored, which is the form that parseMethod reads back
                    // in showValues and here.
                    AppSettings.getInstance().setLocationMethod(PrayerTimes.getMethodName(methods[which]));
                    onPrayerTimeChanged();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.comm_cancel)
                .show();
    }

    public void onLiAsrCalculationClicked() {
        DialogBuilder.create(this)
                .setTitle(R.string.prayer_asr_calculation)
                .setSingleChoiceItems(getAsrLabels(), AppSettings.getInstance().getAsrCalculation(), (dialog, which) -> {
                    // The dialog index is stored as the Asr rule, so getAsrLabels must stay in the
                    // order of the rule constants.
                    AppSettings.getInstance().setAsrCalculation(which);
                    onPrayerTimeChanged();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.comm_cancel)
                .show();
    }

    public void onLiHighLatitudeClicked() {
        DialogBuilder.create(this)
                .setTitle(R.string.prayer_high_latitude_adjustment)
                .setSingleChoiceItems(getHighLatitudeLabels(), AppSettings.getInstance().getHighLatitudeAdjustment(), (dialog, which) -> {
                    // The index is stored as the high-latitude rule, so the label order must match
                    // the HIGH_LAT_* values.
                    AppSettings.getInstance().setHighLatitudeAdjustmentFix(which);
                    onPrayerTimeChanged();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.comm_cancel)
                .show();
    }

    public void onLiDaylightSavingTimeClicked() {
        DialogBuilder.create(this)
                .setTitle(R.string.prayer_daylight_saving_time)
                .setSingleChoiceItems(getDaylightSavingLabels(), AppSettings.getInstance().getDaylightSavingTime(), (dialog, which) -> {
                    // The index is stored as is: 0 is automatic, 1 is plus one hour and 2 is minus
                    // one hour, following getDaylightSavingLabels.
                    AppSettings.getInstance().setDaylightSavingTime(which);
                    onPrayerTimeChanged();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.comm_cancel)
                .show();
    }

    public void onLiIsmakTimeClicked() {
        // Turning Imsak on or off counts as a time change, so alarms are rescheduled.
        AppSettings.getInstance().setIsmakEnabled(!AppSettings.getInstance().isIsmakEnabled());
        onPrayerTimeChanged();
    }

    public void onLiIsmakAdjustClicked() {
        // The row is disabled while Imsak is off, and this return guards the click as well.
        if (!AppSettings.getInstance().isIsmakEnabled()) {
            return;
        }
        String[] labels = new String[ISMAK_MINUTES.length];
        // If the stored minutes match none of ISMAK_MINUTES, checked stays -1 and no entry
        // matches.
        int checked = -1;
        for (int i = 0; i < ISMAK_MINUTES.length; i++) {
            labels[i] = getMinutesLabel(ISMAK_MINUTES[i]);
            if (ISMAK_MINUTES[i] == AppSettings.getInstance().getIsmakAdjust()) {
                checked = i;
            }
        }
        DialogBuilder.create(this)
                .setTitle(R.string.prayer_mask_before_fajr)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    // The minute value is stored, not the dialog index, e.g. picking the third
                    // entry stores 15.
                    AppSettings.getInstance().setIsmakAdjust(ISMAK_MINUTES[which]);
                    onPrayerTimeChanged();
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.comm_cancel)
                .show();
    }

    public void onLiVibrationClicked() {
        // Vibration does not move any time, so only the rows are redrawn, with no event and no
        // rescheduling.
        AppSettings.getInstance().setVibrationEnabled(!AppSettings.getInstance().isVibrationEnabled());
        showValues();
    }

    /**
     * Each prayer row opens that prayer's own notification screen. On return, onResume redraws the
     * summary.
     */
    public void onLiFajrClicked() {
        PrayerNotificationSettingActivity.start(this, PrayerType.Fajr);
    }

    public void onLiSunriseClicked() {
        PrayerNotificationSettingActivity.start(this, PrayerType.Sunrise);
    }

    public void onLiDhuhrClicked() {
        PrayerNotificationSettingActivity.start(this, PrayerType.Dhuhr);
    }

    public void onLiAsrClicked() {
        PrayerNotificationSettingActivity.start(this, PrayerType.Asr);
    }

    public void onLiMaghribClicked() {
        PrayerNotificationSettingActivity.start(this, PrayerType.Maghrib);
    }

    public void onLiIshaClicked() {
        PrayerNotificationSettingActivity.start(this, PrayerType.Isha);
    }

    /** The method's name, e.g. "Muslim World League" from prayer_convention_mwl. */
    public String getMethodLabel(PrayerTimes.CalculationMethod method) {
        // The method name is lowercased in the English locale, so the lowering does not depend on
        // the device language. A string resource named prayer_convention_ plus that name must
        // exist for each method.
        String name = PrayerTimes.getMethodName(method).toLowerCase(Locale.ENGLISH);
        return getString(DimensionUtils.getStringId(this, "prayer_convention_" + name));
    }

    /** In the order of PrayerCalculator.ASR_STANDARD and ASR_HANAFI. */
    public String[] getAsrLabels() {
        // The index of each label is the stored Asr value.
        return new String[]{getString(R.string.prayer_juristic_standard), getString(R.string.prayer_juristic_hanafi)};
    }

    /** In the order of PrayerCalculator's HIGH_LAT_* rules. */
    public String[] getHighLatitudeLabels() {
        // Three labels, one for each value that setHighLatitudeAdjustmentFix can store from the
        // dialog.
        return new String[]{getString(R.string.prayer_high_lat_method_midnight),
                getString(R.string.prayer_high_lat_method_one_seventh),
                getString(R.string.prayer_high_lat_method_angle_based)};
    }

    public String[] getDaylightSavingLabels() {
        return new String[]{getString(R.string.prayer_dst_auto), getString(R.string.prayer_dst_plus_one),
                getString(R.string.prayer_dst_minus_one)};
    }

    /**
     * The Imsak offsets reuse the reminder's minutes string.
     */
    public String getMinutesLabel(int minutes) {
        return getString(R.string.prayer_pre_notification_minutes, minutes);
    }
}
