/*
 * Stand-in for the AppLovin MAX SDK's banner listener (an ad service, not reachable here).
 */
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
