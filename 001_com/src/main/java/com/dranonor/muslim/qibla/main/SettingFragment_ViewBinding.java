/*
 * Binds the rows of a settings fragment layout to the fragment and routes each row's tap to its
 * handler. The constructor looks up fourteen rows by resource id, and every lookup throws if the
 * row is missing. Eleven rows are also cast to ListItemLayout and stored in the fragment's fields.
 * Each of the fourteen is kept in a field here and gets a debouncing click listener that calls the
 * fragment's matching method. unbind reverses this once, after the constructor. It clears the
 * target, the fragment's fields, every listener and every view reference, and a second call throws
 * IllegalStateException.
 */
package com.dranonor.muslim.qibla.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.caltezo.widget.ListItemLayout;
import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives fields and clicks. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public SettingFragment target;
    /*= 按钮响应统一注册区 =*/
    public View loginView;
    public View prayTimeView;
    public View quranView;
    public View settingView;
    public View ratingView;
    public View premiumView;
    public View premium2View;
    public View premium3View;
    public View feedbackView;
    public View contactView;
    public View noAthanHelpView;
    public View calendarView;
    public View userTrackerView;
    public View reportAdView;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment fragment, View source) {
        this.target = fragment;

        View view;
        /*= find views =*/
        view = Utils.findRequiredView(source, R.id.li_login, "field 'liLogin' and method 'onLiLoginClicked'");
        // castView fails with the given message if the row is not a ListItemLayout. This way a
        // layout mismatch shows up at bind time rather than at first use.
        fragment.liLogin = Utils.castView(view, R.id.li_login, "field 'liLogin'", ListItemLayout.class);
        loginView = view;
        // The debouncing listener ignores a second tap that arrives while an earlier one is still
        // being handled, so a quick double tap calls onLiLoginClicked once.
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onLiLoginClicked();
            }
        });

        // The prayer time, Quran and settings rows follow the same pattern: required lookup, cast
        // into the fragment field, kept view, and a debounced click to the handler.
        view = Utils.findRequiredView(source, R.id.li_pray_time, "field 'liPrayTime' and method 'onLiPrayTimeClicked'");
        fragment.liPrayTime = Utils.castView(view, R.id.li_pray_time, "field 'liPrayTime'", ListItemLayout.class);
        prayTimeView = view;
        prayTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onLiPrayTimeClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.li_quran, "field 'liQuran' and method 'onLiQuranClicked'");
        fragment.liQuran = Utils.castView(view, R.id.li_quran, "field 'liQuran'", ListItemLayout.class);
        quranView = view;
        quranView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onLiQuranClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.li_setting, "field 'liSetting' and method 'onLiSettingClicked'");
        fragment.liSetting = Utils.castView(view, R.id.li_setting, "field 'liSetting'", ListItemLayout.class);
        settingView = view;
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onLiSettingClicked();
            }
        });

        // Rating and the three premium rows use the same pattern. Each premium variant has its own
        // id, field and handler, so all three can be present in the layout at once.
        view = Utils.findRequiredView(source, R.id.li_rating, "field 'liRating' and method 'onLiRatingClicked'");
        fragment.liRating = Utils.castView(view, R.id.li_rating, "field 'liRating'", ListItemLayout.class);
        ratingView = view;
        ratingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onLiRatingClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.li_premium, "field 'liPremium' and method 'onLiPremiumClicked'");
        fragment.liPremium = Utils.castView(view, R.id.li_premium, "field 'liPremium'", ListItemLayout.class);
        premiumView = view;
        premiumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onLiPremiumClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.li_premium2, "field 'liPremium2' and method 'onLiPremium2Clicked'");
        fragment.liPremium2 = Utils.castView(view, R.id.li_premium2, "field 'liPremium2'", ListItemLayout.class);
        premium2View = view;
        premium2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onLiPremium2Clicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.li_premium3, "field 'liPremium3' and method 'onLiPremium3Clicked'");
        fragment.liPremium3 = Utils.castView(view, R.id.li_premium3, "field 'liPremium3'", ListItemLayout.class);
        premium3View = view;
        premium3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onLiPremium3Clicked();
            }
        });

        // The feedback row's handler is onLiFeedBackClicked, spelled differently from the field
        // name. The description string repeats it so a missing id reports the right method.
        view = Utils.findRequiredView(source, R.id.li_feedback, "field 'liFeedback' and method 'onLiFeedBackClicked'");
        fragment.liFeedback = Utils.castView(view, R.id.li_feedback, "field 'liFeedback'", ListItemLayout.class);
        feedbackView = view;
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onLiFeedBackClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.li_contact, "field 'liContact' and method 'onLiContactClicked'");
        fragment.liContact = Utils.castView(view, R.id.li_contact, "field 'liContact'", ListItemLayout.class);
        contactView = view;
        contactView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onLiContactClicked();
            }
        });

        // This id uses camel case, unlike the snake-case ids above. The binding uses it exactly as
        // it stands in R.
        view = Utils.findRequiredView(source, R.id.liNoAthanHelp, "field 'liNoAthanHelp' and method 'onLiNoAthanHelpClicked'");
        fragment.liNoAthanHelp = Utils.castView(view, R.id.liNoAthanHelp, "field 'liNoAthanHelp'", ListItemLayout.class);
        noAthanHelpView = view;
        noAthanHelpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onLiNoAthanHelpClicked();
            }
        });

        // The calendar, user tracker and report-ad rows are only wired for clicks. The fragment
        // has no field for them, so they are not cast and are never cleared on the fragment side.
        view = Utils.findRequiredView(source, R.id.li_calendar, "method 'onLiCalendarClicked'");
        calendarView = view;
        calendarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onLiCalendarClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.li_user_tracker, "method 'onUserTrackerClicked'");
        userTrackerView = view;
        userTrackerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onUserTrackerClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.liReportAd, "method 'onLiReportAdkClicked'");
        reportAdView = view;
        reportAdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onLiReportAdkClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local keeps the fragment reachable for the rest of unbind after
        // the field is cleared.
        SettingFragment fragment = this.target;
        // This guard is what makes unbind single-use. Calling it twice fails here instead of on a
        // null view further down.
        if (null == fragment) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the other steps means that even if a later step throws, the
        // bindings already count as cleared.
        this.target = null;

        /*= 按钮响应统一销毁区 =*/
        fragment.liLogin = null;
        fragment.liPrayTime = null;
        fragment.liQuran = null;
        fragment.liSetting = null;
        fragment.liRating = null;
        fragment.liPremium = null;
        fragment.liPremium2 = null;
        fragment.liPremium3 = null;
        fragment.liFeedback = null;
        fragment.liContact = null;
        fragment.liNoAthanHelp = null;

        // Every anonymous listener captures the fragment. Removing it stops the view from keeping
        // the fragment reachable, and stops a late tap from calling into it after unbind. The
        // reference is dropped only after the listener is removed.
        loginView.setOnClickListener(null);
        this.loginView = null;
        prayTimeView.setOnClickListener(null);
        this.prayTimeView = null;
        quranView.setOnClickListener(null);
        this.quranView = null;
        settingView.setOnClickListener(null);
        this.settingView = null;
        ratingView.setOnClickListener(null);
        this.ratingView = null;
        premiumView.setOnClickListener(null);
        this.premiumView = null;
        premium2View.setOnClickListener(null);
        this.premium2View = null;
        premium3View.setOnClickListener(null);
        this.premium3View = null;
        feedbackView.setOnClickListener(null);
        this.feedbackView = null;
        contactView.setOnClickListener(null);
        this.contactView = null;
        noAthanHelpView.setOnClickListener(null);
        this.noAthanHelpView = null;
        // The three click-only rows are released the same way, and this is their only cleanup.
        calendarView.setOnClickListener(null);
        this.calendarView = null;
        userTrackerView.setOnClickListener(null);
        this.userTrackerView = null;
        reportAdView.setOnClickListener(null);
        this.reportAdView = null;
    }
}
