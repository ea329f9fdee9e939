package com.caltezo;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.Utils;
import com.dranonor.muslim.qibla.setting.GeneralSettingActivity;
import com.sort.smart.cleandab.remote.ProductMgr;

import io.reactivex.schedulers.Schedulers;

import tp.ai.red.ad.core.UserLifeCycleMgr;
import tp.ai.red.event.think.ThinkSDK;

import unnamed.AppInitStep;
import unnamed.AuthManager;
import unnamed.PrayerAlarmScheduler;
import unnamed.QuranDataManager;

/**
 * The app's Application: keeps the one instance that the rest of the code reaches through
 * getInstance() or getContext(), and sets the app going: theme, app and product config,
 * analytics (ThinkingData keys from the think_config.json asset), resume ads, sign-in, notification
 * channels, prayer alarms, and the Quran, duas and quiz data (copied and prepared off the main
 * thread).
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any init step, so getInstance() works inside them. It is still null before
        // onCreate, for example in a content provider.
        instance = this;
        // utilcodex's helpers (ActivityUtils, ResourceUtils...) work on the app they are given here.
        Utils.init(this);
        // Set before any activity is created, so the first screen already uses the saved theme.
        AppCompatDelegate.setDefaultNightMode(GeneralSettingActivity.getNightMode());
        new AppInitStep().doStep(this, null);
        ProductMgr.inst().Init(this, null);
        ThinkSDK.inst().Init(this, ResourceUtils.readAssets2String("think_config.json"), null);
        UserLifeCycleMgr.inst().Init();
        // Sign-in: the auth state is followed, and an anonymous user is made for accounts to link to.
        AuthManager.getInstance().initAuthListener();
        AuthManager.getInstance().signInAnonymously2();
        // Channels come first, since on Android 8 and later a notification needs its channel to
        // exist.
        PrayerAlarmScheduler.createNotificationChannels(this);
        PrayerAlarmScheduler.scheduleAllPrayerAlarms(this);
        // The data is prepared on an IO thread, so startup does not wait for it. Readers cannot
        // assume it is ready when the first screen opens.
        Schedulers.io().scheduleDirect(() -> QuranDataManager.getInstance(this).initData(this));
    }
}
