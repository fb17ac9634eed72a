/*
 * Stand-in for the AppLovin MAX SDK's rewarded ad (an ad service with no server here); see
 * FullscreenAd. A shown ad grants its reward before it closes.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd extends FullscreenAd {
    private MaxRewardedAdListener rewardedListener;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
        rewardedListener = listener;
    }

    @Override
    void shown() {
        rewardedListener.onUserRewarded(ad, new MaxReward());
    }
}
