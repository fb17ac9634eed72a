/*
 * Stand-in for the AppLovin MAX SDK's banner view (an ad service with no server here). A load of an
 * empty ad unit fails with no fill; any other loads a blank ad, a grey bar, that is displayed at
 * once. Every callback comes on the main thread; there is nothing to refresh.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends RelativeLayout {
    private final MaxAd ad;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        ad = new MaxAd(adUnitId);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(ad.getAdUnitId())) {
                    listener.onAdLoadFailed(ad.getAdUnitId(), FullscreenAd.NO_FILL);
                } else {
                    setBackgroundColor(Color.LTGRAY);
                    listener.onAdLoaded(ad);
                    listener.onAdDisplayed(ad);
                }
            }
        });
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }
}
