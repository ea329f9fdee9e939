// Stand-in for the Chartboost SDK (not served here): result of starting the SDK.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.events.StartError;

public interface StartCallback {
    /** Called with null on success. */
    void onStartCompleted(StartError error);
}
