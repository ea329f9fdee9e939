package com.dranonor.muslim.qibla;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dranonor.muslim.qibla.main.MainActivity;
import com.muslim.prayertimes.qibla.app.R;
import com.sort.smart.cleandab.launch.PushNotifyActivity;

import unnamed.NavigationTarget;

/**
 * The launcher screen. It shows the splash layout and goes on to MainActivity, turning a
 * notification tap that PushNotifyActivity kept into MainActivity's "mainFrom" navigation extra.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Intent intent = new Intent(this, MainActivity.class);
        // pushType is a static that PushNotifyActivity sets. Null or an unknown type gives a plain
        // start with no extras.
        NavigationTarget target = targetOf(PushNotifyActivity.pushType);
        if (target != null) {
            // The enum's ordinal is passed, so reordering NavigationTarget changes what
            // MainActivity receives.
            intent.putExtra("mainFrom", target.ordinal());
            intent.putExtra("chapter", PushNotifyActivity.chapter);
            intent.putExtra("aya", PushNotifyActivity.verseNumber);
            // Cleared so that a later launch in the same process does not replay this
            // notification's navigation.
            PushNotifyActivity.pushType = null;
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    /** The screen that a notification's push type opens, or null for a plain start. */
    public static NavigationTarget targetOf(String pushType) {
        if (pushType == null) {
            return null;
        }
        switch (pushType) {
            case "pray":
                return NavigationTarget.PrayerNotify;
            case "pray_after_reminder":
                return NavigationTarget.AfterPrayer;
            case "pray_before_reminder":
                return NavigationTarget.PrePrayer;
            case "daily_question":
                return NavigationTarget.DailyQuestion;
            case "daily_verse":
                return NavigationTarget.Quran;
            default:
                return null;
        }
    }
}
