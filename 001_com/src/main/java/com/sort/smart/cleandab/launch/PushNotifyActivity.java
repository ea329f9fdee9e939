/*
 * Handles a tapped notification: it logs a click event carrying the push type and copies that
 * type's extras into static fields for other code to read. If an activity named MainActivity is
 * already in the activity list, it just closes; otherwise it starts SplashActivity and then
 * closes.
 */
package com.sort.smart.cleandab.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.dranonor.muslim.qibla.SplashActivity;

import tp.ai.red.event.AnalyticsTool;

public class PushNotifyActivity extends Activity {
    public static final String TAG = "PushNotifyActivity";
    public static String pushType;
    public static int chapter;
    public static int verseNumber;
    public static int prayerType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        pushType = intent.getStringExtra("pushType");
        AnalyticsTool.inst().EventBuild("Notification_Click", "notification_tag", pushType);
        if(pushType.equals("daily_verse")){
            // Missing extras fall back to 0.
            chapter = intent.getIntExtra("chapter",0);
            verseNumber = intent.getIntExtra("aya",0);
        }else if (pushType.equals("pray") || pushType.equals("pray_before_reminder")){
            prayerType = intent.getIntExtra("prayerType",0);
        }
        // Matching is by simple class name, so any running activity named MainActivity counts as
        // the app being open.
        for (Activity activity : ActivityUtils.getActivityList()) {
            String className = activity.getClass().getSimpleName();
            if (className.equals("MainActivity")) {
                finish();
                return;
            }
        }

        ActivityUtils.startActivity(SplashActivity.class);

        finish();

    }
}
