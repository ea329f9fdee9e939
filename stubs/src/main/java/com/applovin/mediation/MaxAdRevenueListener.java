// Stand-in for AppLovin MAX (not served here): listener for the revenue of a shown MAX ad.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
