// Stand-in for the Chartboost SDK (not served here): starting the SDK and passing privacy consent.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;
import com.chartboost.sdk.privacy.model.DataUseConsent;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK entry point. Starting checks the credentials and reports on the main thread; consents are
 * kept per privacy standard.
 */
public final class Chartboost {
    private static final Map<String, DataUseConsent> consents = new HashMap<>();

    private Chartboost() {
    }

    /**
     * Completes with no error when both credentials are given, else with INVALID_CREDENTIALS.
     */
    public static void startWithAppId(Context context, String appId, String appSignature, StartCallback callback) {
        // Any non-empty pair succeeds here; the real SDK checks the pair with its servers.
        final StartError error = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSignature)
                ? new StartError(StartError.Code.INVALID_CREDENTIALS, new IllegalArgumentException("app id or app signature is empty"))
                : null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onStartCompleted(error));
    }

    public static void addDataUseConsent(Context context, DataUseConsent consent) {
        synchronized (consents) {
            consents.put(consent.getPrivacyStandard(), consent);
        }
    }

    /** The version of this stand-in. */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
