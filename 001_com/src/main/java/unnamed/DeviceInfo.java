package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;

import tp.ad.kwai.api.Callback.TpAction;

/**
 * Device facts for the ad SDKs: the advertising id and the country.
 */
public abstract class DeviceInfo {

    /**
     * Reads the advertising id off the main thread and hands it back on the main thread; "" when
     * it cannot be read. A read id is also kept in UserIdProvider.
     */
    public static void requestGaid(TpAction.Action<String> callback) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(Utils.getApp());
                    // A null id becomes "", so callers only test isEmpty.
                    return info.getId() == null ? "" : info.getId();
                } catch (Exception e) {
                    // Any failure gives "" instead of an error.
                    AdLogger.error("requestGaid: " + e.getMessage());
                    return "";
                }
            }

            @Override
            public void onSuccess(String gaid) {
                // An empty id leaves the ids kept earlier in place.
                if (!gaid.isEmpty()) {
                    UserIdProvider.gaid = gaid;
                    UserIdProvider.userId = gaid;
                }
                callback.Invoke(gaid);
            }
        });
    }

    /**
     * Country of the SIM card, else of the network, upper case; "" when neither is known.
     */
    public static String getCountry() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        String country = tm.getSimCountryIso();
        // An empty SIM country falls back to the network's country.
        if (country == null || country.isEmpty()) {
            country = tm.getNetworkCountryIso();
        }
        // Lower-case ISO codes such as "us" become "US"; Locale.US keeps this the same under any
        // default locale.
        return country == null ? "" : country.toUpperCase(Locale.US);
    }

    /**
     * Country of the device's locale.
     */
    public static String getDefaultCountry() {
        return Locale.getDefault().getCountry();
    }
}
