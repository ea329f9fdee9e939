// Stand-in for the TopOn SDK (not served here): the load state of a TopOn placement.
package com.torvolia.core.api;

/**
 * Whether a placement is loading or ready, and the ad that would be shown next.
 */
public class TUAdStatusInfo {
    private final boolean loading;
    private final boolean ready;
    private final TUAdInfo topAdInfo;

    public TUAdStatusInfo(boolean loading, boolean ready, TUAdInfo topAdInfo) {
        this.loading = loading;
        this.ready = ready;
        this.topAdInfo = topAdInfo;
    }

    public TUAdInfo getTUTopAdInfo() {
        return topAdInfo;
    }
}
