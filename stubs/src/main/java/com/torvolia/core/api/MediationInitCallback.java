// Stand-in for the TopOn SDK (not served here): result of starting a mediated network's SDK.
package com.torvolia.core.api;

public interface MediationInitCallback {
    void onSuccess();

    void onFail(String errorMsg);
}
