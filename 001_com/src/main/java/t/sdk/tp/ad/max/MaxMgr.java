package t.sdk.tp.ad.max;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

import java.util.Locale;

/**
 * The AppLovin SDK instance that the MAX ad models create their ads with; set by {@link #init}.
 */
public abstract class MaxMgr {

    /**
     * Null until init runs; check hasInited before using it.
     */
    public static AppLovinSdk inst;

    public static void init(Context context) {
        inst = AppLovinSdk.getInstance(context);
    }

    public static boolean hasInited() {
        return inst != null;
    }

    /**
     * Country code reported with MAX revenue: the device's country.
     */
    public static String GetCountry() {
        // Comes from the locale, not the SIM or the network, and is "" when the locale has no
        // country.
        return Locale.getDefault().getCountry();
    }
}
