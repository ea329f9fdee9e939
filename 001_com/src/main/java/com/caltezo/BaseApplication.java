package com.caltezo;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the one instance that the rest of the code reaches through
 * getInstance() or getContext().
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
        instance = this;
    }
}
