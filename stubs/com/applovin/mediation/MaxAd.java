/*
 * Stand-in for the AppLovin MAX SDK's loaded ad (an ad service with no server here): a blank ad of
 * the given unit, served by MAX itself.
 */
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return "AppLovin";
    }
}
