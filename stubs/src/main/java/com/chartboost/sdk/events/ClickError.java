// Stand-in for the Chartboost SDK (not served here): why a click on an ad failed.
package com.chartboost.sdk.events;

public final class ClickError {
}
