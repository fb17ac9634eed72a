/*
 * Stand-in for the AppLovin MAX SDK's full-screen ads (an ad service with no server here). A load of
 * an empty ad unit fails with no fill; any other loads a blank ad. Showing a loaded ad reports it
 * displayed, then closed. Every callback comes on the main thread.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd {
    static final int NO_FILL = 204;

    final MaxAd ad;
    MaxAdListener listener;
    private boolean ready;

    FullscreenAd(String adUnitId) {
        ad = new MaxAd(adUnitId);
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(ad.getAdUnitId())) {
                    listener.onAdLoadFailed(ad.getAdUnitId(), NO_FILL);
                } else {
                    ready = true;
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(ad);
                shown();
                listener.onAdHidden(ad);
            }
        });
    }

    /**
     * What happens between displayed and hidden.
     */
    void shown() {
    }
}
