// Stand-in for the Chartboost SDK (not served here): the event passed with an ad's cache callbacks.
package com.chartboost.sdk.events;

/**
 * Names the location of the ad it is about.
 */
public final class CacheEvent {
    private final String location;

    public CacheEvent(String location) {
        this.location = location;
    }
}
