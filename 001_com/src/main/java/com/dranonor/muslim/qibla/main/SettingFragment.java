/*
 * Fills the Settings tab. Each onLi… method first records the row name through logClick, then
 * opens a screen, a dialog or an outside app. The login title and the premium rows are set in
 * refreshRows, which runs on every resume, on each PurchaseEvent delivered on the main thread, and
 * right after sign-out. Billing is connected once in initData so that isPremium has data to
 * report.
 */
package com.dranonor.muslim.qibla.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.almelia.base.fragment.BusinessFragment;
import com.caltezo.widget.ListItemLayout;
import com.dranonor.muslim.qibla.calendar.IslamCalendarActivity;
import com.dranonor.muslim.qibla.pray.record.PrayerRecordActivity;
import com.dranonor.muslim.qibla.pray.setting.PrayerTimeSettingActivity;
import com.dranonor.muslim.qibla.quran.setting.QuranSettingActivity;
import com.dranonor.muslim.qibla.setting.GeneralSettingActivity;
import com.dranonor.muslim.qibla.setting.feedback.FeedBackActivity;
import com.dranonor.muslim.qibla.setting.feedback.ReportAdActivity;
import com.muslim.prayertimes.qibla.app.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.AuthManager;
import unnamed.DialogBuilder;
import unnamed.PremiumManager;
import unnamed.ToastUtils;

/**
 * The Settings tab: one row per entry (account, premium, prayer, Quran and general settings,
 * calendar, tracker, help, rating, feedback, contact, ad report). The premium rows follow what
 * billing reports: upgrade and restore while unpaid, a thank-you row once premium.
 */
public class SettingFragment extends BusinessFragment {

    public ListItemLayout liLogin;
    public ListItemLayout liPrayTime;
    public ListItemLayout liQuran;
    public ListItemLayout liSetting;
    public ListItemLayout liRating;
    /**
     * The three premium rows: liPremium opens the purchase screen, liPremium2 restores purchases,
     * and liPremium3 is the thank-you row shown only to premium users.
     */
    public ListItemLayout liPremium;
    public ListItemLayout liPremium2;
    public ListItemLayout liPremium3;
    public ListItemLayout liFeedback;
    public ListItemLayout liContact;
    public ListItemLayout liNoAthanHelp;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(R.string.comm_settings);
        getTitleBar().setBackVisible(false);
    }

    @Override
    public void initData() {
        // Connects billing so the premium rows learn what the user owns.
        PremiumManager.getInstance().init(requireActivity());
    }

    @Override
    public void onFragmentResume() {
        // Login or premium may have changed while another screen was open, so the rows are rebuilt
        // on each return.
        refreshRows();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseEvent(PremiumManager.PurchaseEvent event) {
        // The rows are refreshed even while this tab is paused, so they are already right when it
        // comes back.
        refreshRows();
        // A restore started from the premium screen is reported there; this tab is paused then.
        if (isResumed() && event.getMessage() != 0) {
            // A message id of 0 means the event carries no text to show.
            ToastUtils.show(getActivity(), event.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * The premium check sets the rows in one of two ways: premium hides upgrade and restore and
     * shows liPremium3, and not premium does the opposite. The login row's title tracks
     * isLoggedIn.
     */
    public void refreshRows() {
        liLogin.setTitle(getString(AuthManager.getInstance().isLoggedIn() ? R.string.login_my_account : R.string.login_button));
        boolean premium = PremiumManager.getInstance().isPremium();
        liPremium.setVisibility(premium ? View.GONE : View.VISIBLE);
        liPremium2.setVisibility(premium ? View.GONE : View.VISIBLE);
        liPremium3.setVisibility(premium ? View.VISIBLE : View.GONE);
    }

    public void onLiLoginClicked() {
        logClick("login");
        final AuthManager authManager = AuthManager.getInstance();
        if (authManager.isLoggedIn()) {
            // When already signed in, the row asks for confirmation instead of signing in again.
            // Sign-out happens only on the positive button.
            DialogBuilder.create(getActivity())
                    .setMessage(R.string.login_logout_confirm_tip)
                    .setPositiveButton(R.string.login_logout, (dialog, which) -> {
                        authManager.signOut2();
                        // signOut2 runs before the refresh, so the title switches back to the
                        // sign-in text.
                        refreshRows();
                    })
                    .setNegativeButton(R.string.comm_cancel)
                    .show();
        } else {
            // The ways AuthManager signs in; the result comes back to MainActivity.
            CharSequence[] ways = {getString(R.string.sign_in_with_google), getString(R.string.sign_in_with_facebook)};
            DialogBuilder.create(getActivity())
                    .setTitle(R.string.login_button)
                    .setSingleChoiceItems(ways, -1, (dialog, which) -> {
                        dialog.dismiss();
                        if (which == 0) {
                            // Google sign-in is configured just before each start.
                            authManager.configureGoogleSignIn(getActivity());
                            authManager.startGoogleSignIn(getActivity());
                        } else {
                            authManager.startFacebookLogin(getActivity());
                        }
                    })
                    .show();
        }
    }

    public void onLiPrayTimeClicked() {
        logClick("prayer_time");
        PrayerTimeSettingActivity.start(getActivity());
    }

    public void onLiQuranClicked() {
        logClick("quran");
        QuranSettingActivity.start(getActivity());
    }

    public void onLiSettingClicked() {
        logClick("general");
        GeneralSettingActivity.start(getActivity());
    }

    public void onLiRatingClicked() {
        logClick("rating");
        String packageName = requireActivity().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // No Play Store app: the store page opens in the browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public void onLiPremiumClicked() {
        logClick("premium");
        PremiumManager.getInstance().showPurchase(requireActivity());
    }

    public void onLiPremium2Clicked() {
        logClick("restore");
        PremiumManager.getInstance().restore();
    }

    public void onLiPremium3Clicked() {
        logClick("premium_owned");
        // The owned row opens the same purchase screen as the upgrade row.
        PremiumManager.getInstance().showPurchase(requireActivity());
    }

    public void onLiFeedBackClicked() {
        logClick("feedback");
        FeedBackActivity.start(getActivity());
    }

    public void onLiContactClicked() {
        logClick("contact");
        // ACTION_SENDTO with a mailto URI addresses the mail to the address kept in resources. The
        // chooser lets the user pick which mail app to use.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.settings_contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contact_us));
        startActivity(Intent.createChooser(intent, getString(R.string.contact_us)));
    }

    public void onLiNoAthanHelpClicked() {
        logClick("no_athan_help");
        DialogBuilder.create(getActivity())
                .setTitle(R.string.help_no_athan_sound_title)
                .setMessage(R.string.help_no_ahan_message)
                .setPositiveButton(R.string.comm_settings, (dialog, which) -> {
                    // The app's system settings page, where notifications and battery use are set.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireActivity().getPackageName(), null));
                    startActivity(intent);
                })
                .setNegativeButton(R.string.comm_cancel)
                .show();
    }

    public void onLiCalendarClicked() {
        logClick("calendar");
        IslamCalendarActivity.start(getActivity());
    }

    public void onUserTrackerClicked() {
        logClick("tracker");
        PrayerRecordActivity.start(getActivity());
    }

    public void onLiReportAdkClicked() {
        logClick("report_ad");
        ReportAdActivity.start(getActivity());
    }

    /**
     * Every row sends the same event name, so the row value is the only thing that tells the rows
     * apart. Renaming a row string changes the analytics data.
     */
    public void logClick(String row) {
        Analytics.getInstance().event("e_setting_click").put("row", row).send();
    }
}
