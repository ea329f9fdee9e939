/*
 * Sets up process-wide SDK state held in static fields: the app id, the API root URL and the AES
 * key. It then resolves the country and the advertising id before signalling completion. The
 * string overload of Init builds an SDKConfig from values bundled in the code and hands it to the
 * config overload. The country lookup asks an IP lookup service first and falls back to the
 * device's values, and it is skipped once a country is already known.
 */
package tp.ad.kwai.api;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;

import tp.ad.kwai.api.Callback.TpAction;
import tp.ad.kwai.model.ProguardKeep;
import tp.ad.kwai.model.SDKConfig;
import tp.ad.kwai.utils.NetworkUtils;

import unnamed.AesUtils;
import unnamed.ApiConfig;
import unnamed.DeviceInfo;
import unnamed.AdLogger;

public class KwaiSDK
{
    public static String appId;
    public static String gaid;
    public static String country;
    public static String userId;

    public class IPInfoData implements ProguardKeep {
        public String country;
    }

    public static void SetEnableLog(boolean enabled) {
        AdLogger.enabled = enabled;
    }

    public static void Init(String appId, final TpAction.Action<Boolean> callback) {
        SDKConfig config = new SDKConfig();
        config.appId = appId;
        // the bundled root url and key are decrypted with a built-in key
        AesUtils.setKey("a@#$h#w$%^tdt");
        config.rootUrl = AesUtils.decrypt("vHelm0tG+pg5oERCM02FnqGMADYZRVS+NoXQVP5ozgEz5mruuoJlgd25Gr0wF3OA5UmVpCvQYjvSR1S20FQ/Lg==");
        config.aesKey = AesUtils.decrypt("oDJQYaguY04TwbEqISfU4U==");
        Init(config, callback);
    }

    public static void Init(SDKConfig config,final TpAction.Action<Boolean> callback) {
        appId = config.appId;
        ApiConfig.setRootUrl(config.rootUrl);
        // Replaces the key set by the string overload, so later AesUtils calls use config.aesKey.
        AesUtils.setKey(config.aesKey);
        // The callbacks are chained: the country refresh finishes first, then the advertising id
        // request, and the caller is told only after gaid is stored. The flag passed on comes from
        // the country refresh, which is true on every path shown.
        RefreshCountry(aBoolean -> DeviceInfo.requestGaid((TpAction.Action<String>) v -> {
            gaid = v;
            if (callback != null) callback.Invoke(aBoolean);
        }));
    }

    public static void SetUserId(String userId) {
        KwaiSDK.userId = userId;
    }

    public static void RefreshCountry(@NonNull final TpAction.Action<Boolean> callback) {
        // A non-empty country from an earlier call skips the network request, so later calls
        // report back at once.
        if (!StringUtils.isEmpty(country)) {
            callback.Invoke(true);
            return;
        }

        NetworkUtils.get("https://ipinfo.io/json", (success, result) -> {
            if (success) {
                IPInfoData ipInfoData = GsonUtils.fromJson(result, IPInfoData.class);
                // If the reply has no country field, country becomes null here and no device
                // fallback is tried.
                country = ipInfoData.country;
            } else {
                country = DeviceInfo.getCountry();
                if (StringUtils.isEmpty(country)) {
                    country = DeviceInfo.getDefaultCountry();
                }
            }
            // Reports true whether the lookup succeeded or the device fallback was used.
            callback.Invoke(true);
        });
    }
}
