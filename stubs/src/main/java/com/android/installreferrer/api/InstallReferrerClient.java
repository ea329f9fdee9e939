// Stand-in for the Play Install Referrer library (not served here): asks the Play Store how the app was installed.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * There is no Play Store here: every connection ends with SERVICE_UNAVAILABLE, on the main
 * thread, and no referrer can be read.
 */
public class InstallReferrerClient {

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;

        private InstallReferrerResponse() {
        }
    }

    private InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE));
    }

    /**
     * Always throws RemoteException here; the real client, when not connected, throws
     * IllegalStateException.
     */
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        throw new RemoteException("Install referrer service not connected");
    }

    public void endConnection() {
    }

    public static final class Builder {
        private Builder() {
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
