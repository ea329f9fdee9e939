// Stand-in for AppLovin MAX (not served here): the reward a rewarded ad grants.
package com.applovin.mediation;

/**
 * Empty here; MAX's MaxReward has getLabel and getAmount.
 */
public interface MaxReward {
}
