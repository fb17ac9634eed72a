/*
 * Manages a MAX interstitial. loadInters creates the ad for a unit and starts loading; showInter
 * shows it when ready, or otherwise tells the script it failed. A failed load retries with
 * exponential backoff, and a closed ad starts the next load at once. Each stage logs a Umeng
 * event, and show, click and close also call the script on the GL thread. The static isLoad flag
 * is cleared on each load result and set when a retry begins or a show finds no ready ad.
 */
package com.java.game;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

class maxInters extends AppActivity implements MaxAdListener {
    public MaxInterstitialAd interstitialAd;

    public void loadInters(String adUnit) {
        // Each call replaces the previous ad object, so a repeat call starts a fresh load for the
        // given unit.
        interstitialAd = new MaxInterstitialAd(adUnit, Global.App);
        interstitialAd.setListener(this);
        load();

    }

    public void load() {
        interstitialAd.loadAd();
        Logs.d("广告_插屏MAX", "开始加载");
    }

    /**
     * Static, so every instance shares this flag.
     */
    static boolean isLoad;

    public void showInter() {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            Cocos.send("FNative.intersFail()");

            if (isLoad) return;
            isLoad = true;
        }
    }

    private int retryAttempt;

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Logs.d("广告_插屏MAX", "加载成功");
        retryAttempt = 0;
        isLoad = false;
        Global.App.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Global.UmengOnEvent(Config.inter_load, "MAX");
                    }
                }
        );
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        Logs.d("广告_插屏MAX", "加载失败");
        isLoad = false;
        retryAttempt++;
        // Same backoff as the banner: waits of 2, 4, 8, 16 and 32 s, then 64 s for the sixth and
        // every later failure.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoad = true;

                load();
            }
        }, delayMillis);
        Global.App.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Global.UmengOnEvent(Config.inter_fail, "MAX");
                    }
                }
        );
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
        // A display failure reloads at once without changing retryAttempt.
        load();

    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        Logs.d("广告_插屏MAX", "显示");
        Global.App.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Global.UmengOnEvent(Config.inter_show, "MAX");
                        Cocos.send("FNative.intersShow('" + maxAd.getNetworkName() + "','" + maxAd.getAdUnitId() + "' );");
                    }
                }
        );
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        Logs.d("广告_插屏MAX", "点击");
        Global.App.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Global.UmengOnEvent(Config.inter_click, "MAX");
                        Cocos.send("FNative.intersClick()");
                    }
                }
        );

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        Logs.d("广告_插屏MAX", "关闭");
        // Reloading on close aims to have an ad ready for the next showInter.
        load();
        Global.App.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Cocos.send("FNative.intersClose()");
                    }
                }
        );

    }

}
