/*
 * Routes the main screen to a destination named by the launching intent and shows the prayer
 * dialogs those destinations need. The constructor reads the intent at once, turns the "mainFrom"
 * ordinal into a NavigationTarget and posts it to the activity's view model. navigate() later
 * performs the move: it switches tabs, starts activities, or opens the prayer-alert and
 * prayer-record dialogs. The intent extras are kept in a field so the Quran destination can pass
 * them on.
 */
package com.dranonor.muslim.qibla.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.muslim.prayertimes.qibla.app.R;
import com.dranonor.muslim.qibla.pray.PrayerTimeInfoModel;
import com.dranonor.muslim.qibla.pray.record.PrayerRecordActivity;
import com.dranonor.muslim.qibla.pray.record.PrayerRecordRepository;
import com.dranonor.muslim.qibla.main.dialog.NotificationRecordDialog;
import com.dranonor.muslim.qibla.quora.QuoraListActivity;
import com.dranonor.muslim.qibla.quran.detail.SuraActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Map;

import unnamed.PrayerType;
import unnamed.PrayerNames;
import unnamed.NavigationTarget;
import unnamed.AdPosition;
import unnamed.FontProvider;
import unnamed.FontApplier;
import unnamed.Analytics;
import unnamed.AdShowStrategy;
import unnamed.DebugLog;
import unnamed.IslamicCalendarManager;
import unnamed.DialogBuilder;

public class MainIntentHandler {

    public MainActivity activity;

    /**
     * Holds the prayer-alert dialog so the OK button's listener can dismiss it; it is set when the
     * dialog is shown.
     */
    public Dialog dialog = null;

    /**
     * Extras from the last intent that carried "mainFrom"; the Quran case of navigate() forwards
     * them.
     */
    public Bundle extras;

    /**
     * Handles the launch intent right away, so the activity and its view model must already be
     * usable here.
     */
    public MainIntentHandler(MainActivity activity) {
        this.activity = activity;
        handleIntent(activity.getIntent());
    }

    public final ViewPager getViewPager() {
        return activity.getViewPager();
    }

    /**
     * Opens the record dialog for the latest prayer, or the record screen if no prayer has
     * happened yet today. Sunrise is not a prayer that can be recorded, so it is treated as Fajr.
     */
    public final void showLastPrayerStatus() {

        final PrayerType currentPrayerType = PrayerNames.getPrayerTimeInfo(Calendar.getInstance()).getLastPrayerType();
        if (currentPrayerType == null) {
            PrayerRecordActivity.start(activity);
            return;
        }
        PrayerType type = currentPrayerType;
        if (type == PrayerType.Sunrise) {
            type = PrayerType.Fajr;
        }
        final PrayerType finalType = type;
        // Loads today's prayer records on the io scheduler and shows the dialog on the main
        // thread. The disposable is handed to the activity so the subscription can be released
        // with it.
        activity.addDisposable(PrayerRecordRepository.getInstance().observeDay(PrayerRecordRepository.RecordType.PRAYER, IslamicCalendarManager.getToday())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map dateSetMap) {
                        NotificationRecordDialog.showRecordDialog(activity, finalType, dateSetMap);
                    }
                }, e -> handleError((Throwable) e)));
    }

    public static void handleError(Throwable e) {
        DebugLog.e(e);
    }

    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // -1 is the default when the extra is absent, so only intents that set "mainFrom"
        // navigate; for example 2 picks the third NavigationTarget constant.
        int from = intent.getIntExtra("mainFrom",-1);
        if(from > -1) {
            extras = intent.getExtras();
            Analytics.getInstance().event("e_navigation_to_main").param("from", from).send();
            // The int is used as an enum ordinal; a value past the last constant throws
            // ArrayIndexOutOfBoundsException.
            NavigationTarget navigation = NavigationTarget.values()[from];
            postNavigationTarget(navigation);
        }
    }

    public final void postNavigationTarget(NavigationTarget navigationTarget) {
        if (navigationTarget == null) {
            return;
        }
        // Only records the target on the view model; nothing moves until navigate() is called with
        // it.
        activity.viewModel.getNavigationTarget().setValue(navigationTarget);

    }

    public void navigate(NavigationTarget navigationTarget) {
        switch (navigationTarget) {
            case PrayerNotify:
                showPrayerNotify();
                break;
            case AfterPrayer:
                showLastPrayerStatus();
                break;
            case PrayerWidget:
            case PrePrayer:
                // Marks that the prayer tab was opened from a prayer entry, then jumps to that tab
                // without the paging animation.
                activity.fromPrayerEntry = true;
                getViewPager().setCurrentItem(MainActivity.TAB_INDEX.get(MainActivity.Tab.PRAYER), false);
                break;
            case DailyQuestion:
                QuoraListActivity.start(activity);
                break;
            case Quran:
                SuraActivity.start(activity, extras);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a blocking "prayer now" alert only while the current prayer is in progress; otherwise
     * it logs a delayed alert and falls back to the record dialog.
     */
    public final void showPrayerNotify() {
        PrayerTimeInfoModel infoModel = PrayerNames.getCurrentPrayerTimeInfo();
        if (infoModel.isInProgress()) {
            Analytics.getInstance().event("e_pray_main_alert_show").send();
        } else {
            Analytics.getInstance().event("e_pray_main_alert_delay_show").send();
            showLastPrayerStatus();
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        View layoutView = inflater.inflate(R.layout.layout_prayer_notify, null);

        TextView tvTitle = layoutView.findViewById(R.id.tvTitle);
        tvTitle.setText(activity.getResources().getString(R.string.main_prayer_now, PrayerNames.getName(infoModel.getPrayerType())));

        TextView tvOk = layoutView.findViewById(R.id.tvOK);
        tvOk.setText(R.string.ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().event("e_pray_main_alert_ok").send();
                dialog.dismiss();
            }
        });

        FontApplier.applyTypeface(layoutView, FontProvider.getAppTypeface(activity));

        // The dialog is not cancelable, so the OK button is the usual way to close it; its dismiss
        // then logs the event and asks the view model to show an interstitial ad.
        dialog = DialogBuilder.with(activity).setView(layoutView).setCancelable(false).show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Analytics.getInstance().event("e_pray_main_alert_dismiss").send();
                activity.viewModel.showInterstitialAd(activity, AdPosition.InterestAd_PrayerNotify, AdShowStrategy.DEFAULT);
            }
        });

    }
}
