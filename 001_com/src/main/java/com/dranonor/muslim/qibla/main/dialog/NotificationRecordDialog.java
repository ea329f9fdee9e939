/*
 * Asks about one prayer with two icon choices and writes the answer into the caller's map of
 * prayer ids. The whole map is then saved as today's prayer record on an IO thread. The
 * constructor inflates the layout, fills the title with the prayer's name and dims both icons. The
 * first yes or no tap sets answered, highlights that icon and saves, and later taps do nothing.
 * The tracker link and Done both dismiss: the tracker link first opens the record screen, and Done
 * first requests an interstitial.
 */
package com.dranonor.muslim.qibla.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.almelia.base.activity.BusinessActivity;
import com.dranonor.muslim.qibla.pray.record.PrayerRecordActivity;
import com.dranonor.muslim.qibla.pray.record.PrayerRecordRepository;
import com.muslim.prayertimes.qibla.app.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import unnamed.AdPosition;
import unnamed.AdShowStrategy;
import unnamed.InterstitialAdController;
import unnamed.FontApplier;
import unnamed.FontProvider;
import unnamed.IslamicCalendarManager;
import unnamed.PrayerType;
import unnamed.PrayerNames;

/**
 * Asks after a prayer notification whether that prayer was performed, and saves the answer into
 * today's prayer record. The context must be a BusinessActivity for the interstitial on Done.
 * The views and clicks are bound by NotificationRecordDialog_ViewBinding (R ids are not constants
 * here, so they cannot stand in @BindView/@OnClick).
 */
public class NotificationRecordDialog extends Dialog {
    public ImageView ivIcon;
    public TextView tvTitle;
    public LinearLayout llSelect;
    public ImageView ivNo;
    public ImageView ivYes;
    public TextView tvViewTracker;
    public TextView tvDone;
    public View divider;

    public Context context;
    public PrayerType prayer;
    /**
     * Keyed by prayer id. The map passed in is changed in place, so the caller sees the answer,
     * and it is saved in full each time.
     */
    public Map<Integer, Boolean> prayerAlerts;

    // set once the user has picked yes or no
    public boolean answered = false;

    /**
     * Builds and shows the dialog at once without keeping a reference. The dialog lives until it
     * is dismissed.
     */
    public static void showRecordDialog(Context context, PrayerType prayer, Map<Integer, Boolean> prayerAlerts) {
        NotificationRecordDialog recordDialog = new NotificationRecordDialog(context, prayer, prayerAlerts);
        recordDialog.show();

    }

    public NotificationRecordDialog(@NonNull Context context, PrayerType prayer, Map<Integer, Boolean> prayerAlerts) {
        super(context, R.style.MyDialog2);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_record_notification_dlg, null);
        FontApplier.applyTypeface(view, FontProvider.getAppTypeface(context));
        setContentView(view);
        ButterKnife.bind(this);
        this.prayer = prayer;
        this.prayerAlerts = prayerAlerts;
        String prayerName = PrayerNames.getName(prayer);
        // The prayer's display name is substituted into the string resource to form the question
        // shown as the title.
        String content = context.getResources().getString(R.string.prayer_adhan_after_notification_message, prayerName);
        tvTitle.setText(content);
        // Both choices start at 40% opacity. The chosen one becomes fully opaque and the other
        // stays dim, which is the only visible sign of the answer.
        ivNo.setAlpha(0.4f);
        ivYes.setAlpha(0.4f);
    }

    public void onIvNoClicked() {
        if (answered) return;
        answered = true;
        ivNo.setAlpha(1f);
        // A "no" removes the prayer's entry rather than storing false. In the saved record, an
        // unperformed prayer is simply absent.
        prayerAlerts.remove(Integer.valueOf(prayer.getId()));
        // The save runs on an IO thread and is subscribed without a consumer. Nothing waits for
        // it, so the dialog can be dismissed while it runs.
        PrayerRecordRepository.getInstance().saveRecord(PrayerRecordRepository.RecordType.PRAYER, IslamicCalendarManager.getToday(), prayerAlerts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public void onIvYesClicked() {
        if (answered) return;
        answered = true;
        ivYes.setAlpha(1f);
        // A "yes" stores TRUE under the prayer id and replaces any earlier value for that prayer.
        prayerAlerts.put(prayer.getId(), Boolean.TRUE);
        PrayerRecordRepository.getInstance().saveRecord(PrayerRecordRepository.RecordType.PRAYER, IslamicCalendarManager.getToday(), prayerAlerts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public void onTvViewTrackerClicked() {
        PrayerRecordActivity.start(context);
        dismiss();
    }

    public void onTvDoneClicked() {
        // The interstitial is requested before dismiss, and it needs the context to be a
        // BusinessActivity.
        InterstitialAdController.getInstance().showInterstitial((BusinessActivity) context, AdPosition.InterestAd_PrayerRecord, false, AdShowStrategy.DEFAULT);
        dismiss();
    }
}
