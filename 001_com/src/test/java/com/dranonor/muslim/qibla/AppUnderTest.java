package com.dranonor.muslim.qibla;

import com.caltezo.BaseApplication;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The app as the tests run it: work it hands to the io scheduler runs at once, so tests see it done. */
public class AppUnderTest extends BaseApplication {
    @Override
    public void onCreate() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        super.onCreate();
    }
}
