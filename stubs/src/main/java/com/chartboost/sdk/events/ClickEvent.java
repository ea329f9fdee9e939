// Stand-in for the Chartboost SDK (not served here): the event passed with an ad's click callback.
package com.chartboost.sdk.events;

public final class ClickEvent {
}
