/*
 * Opens a connection to the Play install referrer service, reads the referrer once and hands it to
 * the callback. When setup answers with a code other than OK, or the read throws, the callback
 * gets an empty string instead.
 */
package unnamed;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import t.securit.api.model.WithString;

/**
 * Reads the install referrer (the Play Store link the app was installed through); "" when the
 * Play Store cannot tell.
 */
public abstract class ReferrerHelper {

    public static void fetchReferrer(Context context, WithString callback) {
        InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                String referrer = "";
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        referrer = client.getInstallReferrer().getInstallReferrer();
                    } catch (Exception e) {
                        AdLogger.error("fetchReferrer: " + e.getMessage());
                    }
                }
                // The connection is ended before the callback runs, whether the read succeeded or
                // not.
                client.endConnection();
                callback.Call(referrer);
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }
}
