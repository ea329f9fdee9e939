// Stand-in for the Chartboost SDK (not served here): the event passed with an ad's reward callback.
package com.chartboost.sdk.events;

public final class RewardEvent {
}
