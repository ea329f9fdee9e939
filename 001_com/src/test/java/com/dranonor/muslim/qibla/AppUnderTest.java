package com.dranonor.muslim.qibla;

import com.caltezo.BaseApplication;

import java.io.IOException;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import tp.ad.kwai.utils.NetworkUtils;

/**
 * The app as the tests run it: work it hands to the io scheduler runs at once, so tests see it
 * done, and it is offline (the analytics set-up asks ipinfo.io for the country).
 */
public class AppUnderTest extends BaseApplication {
    @Override
    public void onCreate() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        NetworkUtils.httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build();
        super.onCreate();
    }
}
