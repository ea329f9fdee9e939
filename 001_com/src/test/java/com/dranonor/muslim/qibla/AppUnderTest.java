package com.dranonor.muslim.qibla;

import com.caltezo.BaseApplication;

import java.io.IOException;
import java.lang.reflect.Field;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import tp.ad.kwai.utils.NetworkUtils;
import tp.ai.red.ad.core.UserLifeCycleMgr;

/**
 * The app as the tests run it: work it hands to the io scheduler runs at once, so tests see it
 * done, and it is offline (the analytics set-up asks ipinfo.io for the country). The resume-ad
 * check starts with no pause pending: one left by an earlier test, seconds ago on the real clock,
 * would open the resume ad in this one.
 */
public class AppUnderTest extends BaseApplication {
    @Override
    public void onCreate() {
        // Work sent to the io scheduler runs at once on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Every request through this client fails with an IOException, so nothing reaches the
        // network.
        NetworkUtils.httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build();
        try {
            // The field is reached by reflection. If it is renamed, every test fails here with an
            // AssertionError.
            Field pending = UserLifeCycleMgr.class.getDeclaredField("IsNeedShowResumeAd");
            pending.setAccessible(true);
            pending.setBoolean(UserLifeCycleMgr.inst(), false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // This runs last, so the scheduler, the client and the cleared flag are in place when the
        // app starts.
        super.onCreate();
    }
}
