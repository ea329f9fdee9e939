// Stand-in for Google Mobile Ads (not served here): the AdMob adapter, named as key of request extras.
package com.google.ads.mediation.admob;

/**
 * Only its class is used, to key the extras bundle of an ad request.
 */
public final class AdMobAdapter {
}
