// Stand-in for the Chartboost SDK (not served here): the event passed with an ad's show callbacks.
package com.chartboost.sdk.events;

/**
 * Names the location of the ad it is about.
 */
public final class ShowEvent {
    private final String location;

    public ShowEvent(String location) {
        this.location = location;
    }
}
