/*
 * Shows the Quran settings rows and changes them. Every handler reads the current value from the
 * AppSettings singleton, writes the new one back, and then calls refresh(), which redraws every
 * row from AppSettings rather than only the tapped one. Choosing a translation activates it if
 * possible and posts TranslationChangedEvent, which this activity also receives and answers with
 * refresh(). If activation fails, it offers a download instead. The daily verse switch and time
 * are saved first, and the daily verse alarms are rescheduled after that.
 */
package com.dranonor.muslim.qibla.quran.setting;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import com.almelia.base.activity.BusinessActivity;
import com.caltezo.widget.ListItemLayout;
import com.dranonor.muslim.qibla.quran.model.TranslationModel;
import com.dranonor.muslim.qibla.quran.recitors.RecitorsActivity;
import com.muslim.prayertimes.qibla.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.DialogBuilder;
import unnamed.PrayerAlarmScheduler;
import unnamed.QuranDataManager;
import unnamed.TranslationChangedEvent;

/**
 * Quran settings: translation, offline reciters, tajweed, last-read reminder, auto scroll, keep
 * screen on, what plays at the end of a sura, verse repeat, and the daily verse notification and
 * its time. Every value lives in AppSettings; each row shows it.
 */
public class QuranSettingActivity extends BusinessActivity {

    /**
     * One row per setting; refresh() sets either the summary text or the checked state of each,
     * and the reciter entry has no field because nothing about it is shown here.
     */
    public ListItemLayout liTranslation;
    public ListItemLayout liLastRead;
    public ListItemLayout liDailyPush;
    public ListItemLayout liDailyPushTime;
    public ListItemLayout liAutoScroll;
    public ListItemLayout liKeepScreenOn;
    public ListItemLayout liAtEndAction;
    public ListItemLayout liRepeatVerse;
    public ListItemLayout liTajweed;

    public static void start(Context context) {
        context.startActivity(new Intent(context, QuranSettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quran_globe_setting;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.quran_setting);
    }

    @Override
    public void initData() {
        // Filling the rows from stored values when the screen opens, so the switches start in the
        // saved state.
        refresh();
    }

    /**
     * Runs on the main thread as the annotation asks, because refresh() touches views; the event
     * comes from this screen's own translation choice or from a finished translation install.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTranslationChanged(TranslationChangedEvent event) {
        refresh();
    }

    /**
     * Reads every setting again on each call, so any handler can change one value and call this
     * without tracking which row changed.
     */
    public void refresh() {
        AppSettings settings = AppSettings.getInstance();
        liTranslation.setSummary(settings.getTranslationName());
        liTajweed.setChecked(settings.isTajweedEnabled());
        liLastRead.setChecked(settings.isQuranProgressRemind());
        liAutoScroll.setChecked(settings.isAutoScroll());
        liKeepScreenOn.setChecked(settings.isKeepScreenOn());
        liAtEndAction.setSummary(settings.getPlayAtEndMethodName(this));
        liRepeatVerse.setSummary(settings.getRepeatMethodName());
        liDailyPush.setChecked(settings.isQuranDailyVerseEnabled());
        // Zero-pads both parts, so hour 7 and minute 5 show as 07:05 in the default locale's
        // digits.
        liDailyPushTime.setSummary(String.format(Locale.getDefault(), "%02d:%02d",
                settings.getDailyVerseNotificationHour(), settings.getDailyVerseNotificationMinute()));
    }

    /**
     * Builds one label per text translation as "language (author)" and finds the index of the
     * stored translation id to mark as checked.
     */
    public void onLiTranslationClicked() {
        final QuranDataManager manager = QuranDataManager.getInstance(this);
        final List<TranslationModel> translations = manager.getTextTranslations(this);
        String current = AppSettings.getInstance().getTranslationId();
        CharSequence[] items = new CharSequence[translations.size()];
        // Stays -1 when no translation's id equals the stored one.
        int checked = -1;
        for (int i = 0; i < items.length; i++) {
            TranslationModel model = translations.get(i);
            items[i] = model.getLanguageName() + " (" + model.getAuthor() + ")";
            if (model.getId().equals(current)) {
                checked = i;
            }
        }
        // A pick dismisses the dialog first. If activateTranslation returns true, the event is
        // posted and onTranslationChanged refreshes the summary; if it returns false, the download
        // prompt takes over.
        DialogBuilder.create(this)
                .setTitle(R.string.quran_translations)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    dialog.dismiss();
                    TranslationModel model = translations.get(which);
                    if (manager.activateTranslation(this, model)) {
                        EventBus.getDefault().post(new TranslationChangedEvent());
                    } else {
                        confirmDownload(model);
                    }
                })
                .show();
    }

    /**
     * A translation that is not installed is downloaded; its install posts TranslationChangedEvent.
     */
    public void confirmDownload(final TranslationModel model) {
        // Only the positive button starts a download, passing null as the last argument to
        // downloadTranslation; cancel just closes the prompt.
        DialogBuilder.create(this)
                .setMessage(getString(R.string.quran_download_translations_confirm, model.getLanguageName()))
                .setPositiveButton(R.string.comm_download_button, (dialog, which) ->
                        QuranDataManager.getInstance(this).downloadTranslation(this, model, null))
                .setNegativeButton(R.string.comm_cancel)
                .show();
    }

    public void onLiLastReadClicked() {
        // The same pattern holds for every switch below: read, negate, write, then refresh.
        AppSettings.getInstance().setQuranProgressRemind(!AppSettings.getInstance().isQuranProgressRemind());
        refresh();
    }

    public void onLiDailyPushClicked() {
        AppSettings.getInstance().setQuranDailyVerseEnabled(!AppSettings.getInstance().isQuranDailyVerseEnabled());
        // Rescheduled after each toggle, whether it turns the notification on or off, and only
        // after the new value is stored.
        PrayerAlarmScheduler.scheduleDailyVerseAlarms(this);
        refresh();
    }

    public void onLiDailyPushTimeClicked() {
        AppSettings settings = AppSettings.getInstance();
        // The picker opens at the stored time and uses a 24-hour clock when the device does.
        // Setting a time saves both parts, reschedules the alarms, then refreshes.
        new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            AppSettings.getInstance().setDailyVerseNotificationTime(hourOfDay, minute);
            PrayerAlarmScheduler.scheduleDailyVerseAlarms(this);
            refresh();
        }, settings.getDailyVerseNotificationHour(), settings.getDailyVerseNotificationMinute(),
                DateFormat.is24HourFormat(this)).show();
    }

    public void onLiAutoScrollClicked() {
        AppSettings.getInstance().setAutoScroll(!AppSettings.getInstance().isAutoScroll());
        refresh();
    }

    public void onLiKeepScreenOnClicked() {
        AppSettings.getInstance().setKeepScreenOn(!AppSettings.getInstance().isKeepScreenOn());
        refresh();
    }

    public void onLiAtEndActionClicked() {
        // The index picked in stop_methods is stored as is, and the stored value preselects the
        // item, so the array order must match the stored values.
        DialogBuilder.create(this)
                .setTitle(R.string.quran_at_the_end_of_sura)
                .setSingleChoiceItems(getResources().getStringArray(R.array.stop_methods),
                        AppSettings.getInstance().getPlayAtEndMethod(), (dialog, which) -> {
                            dialog.dismiss();
                            AppSettings.getInstance().setPlayAtEndMethod(which);
                            refresh();
                        })
                .show();
    }

    public void onLiRepeatVerseClicked() {
        // The chosen index of repeat_methods is saved with setRepeatJuzMethodPosition, while the
        // row's summary comes from getRepeatMethodName.
        DialogBuilder.create(this)
                .setTitle(R.string.quran_repeat_each_verse)
                .setSingleChoiceItems(getResources().getStringArray(R.array.repeat_methods),
                        AppSettings.getInstance().getRepeatJuzMethodPosition(), (dialog, which) -> {
                            dialog.dismiss();
                            AppSettings.getInstance().setRepeatJuzMethodPosition(which);
                            refresh();
                        })
                .show();
    }

    public void onLiTajweedClicked() {
        AppSettings.getInstance().setTajweedEnabled(!AppSettings.getInstance().isTajweedEnabled());
        refresh();
    }

    public void onLiRecitorClicked() {
        // No setting changes here, so there is no refresh.
        RecitorsActivity.launch(this);
    }
}
