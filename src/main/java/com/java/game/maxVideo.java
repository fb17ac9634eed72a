/*
 * Wraps one AppLovin MAX rewarded ad at a time and turns its listener callbacks into game-script
 * calls and Umeng events. loadVideo binds the ad object of a unit and starts a load. A load result
 * either resets the back-off or schedules a delayed retry, while a close or a failed display
 * starts the next load at once. Script calls and Umeng events are queued on the GL thread through
 * Global.App. showAd plays an ad only when it reports ready, and otherwise answers the script with
 * videoFail.
 */
package com.java.game;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

/**
 * Rewarded-video wrapper. Each loadVideo call switches to the ad object of the given unit.
 */
class maxVideo extends AppActivity implements MaxRewardedAdListener {
    /**
     * Null until the first loadVideo; showAd checks for null, but load and the callbacks assume it
     * is set.
     */
    public MaxRewardedAd rewardedAd;

    /**
     * The listener is set before the load starts, so the load result reaches this object; a later
     * call with another unit replaces the ad object that showAd and load use.
     */
    public void loadVideo(String adUnit) {
        rewardedAd = MaxRewardedAd.getInstance(adUnit, Global.App);
        rewardedAd.setListener(this);
        load();
    }

    public void load() {
        rewardedAd.loadAd();
        Logs.d("广告_视频MAX", "开始加载");
    }

    /**
     * Static, so shared by all instances. Set while a retry load is pending and cleared on every
     * load result.
     */
    static boolean isLoad;

    /**
     * When no ad is ready, or none was loaded yet, the script gets videoFail immediately.
     */
    public void showAd() {
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            Cocos.send("FNative.videoFail()");

            if (isLoad) return;
            isLoad = true;
        }
    }

    private int retryAttempt;

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Logs.d("广告_视频MAX", "加载成功");
        // A success restarts the back-off, so the next failure waits 2 s again.
        retryAttempt = 0;
        isLoad = false;
        Global.App.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Global.UmengOnEvent(Config.video_load, "MAX");
                    }
                }
        );
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        Logs.d("广告_视频MAX", "加载失败");
        isLoad = false;
        // Counts consecutive failures, and only onAdLoaded resets it; the third failure in a row
        // waits 2^3 = 8 s, and from the sixth on the wait stays at 2^6 = 64 s.
        retryAttempt++;
        // Same back-off as the other wrappers: 2 s doubling up to a 64 s cap.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        // new Handler() binds to the looper of the thread running this callback, so the retry load
        // runs on that thread once the delay has passed.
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
                        Global.UmengOnEvent(Config.video_fail, "MAX");
                    }
                }
        );
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
        // Reloads immediately, without the back-off.
        load();
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        Logs.d("广告_视频MAX", "显示");
        Global.App.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Global.UmengOnEvent(Config.video_show, "MAX");
                        // The script gets the network name and the unit id as single-quoted
                        // arguments, for example FNative.videoShow('AppLovin','video-unit' );.
                        Cocos.send("FNative.videoShow('" + maxAd.getNetworkName() + "','" + maxAd.getAdUnitId() + "' );");
                    }
                }
        );
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        Logs.d("广告_视频MAX", "点击");
        Global.App.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Global.UmengOnEvent(Config.video_click, "MAX");
                        Cocos.send("FNative.videoClick()");
                    }
                }
        );
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        Logs.d("广告_视频MAX", "奖励");
        // The reward reaches the script only here, as videoSuc, separately from the videoClose
        // sent on hide.
        Global.App.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Global.UmengOnEvent(Config.video_suc, "MAX");
                        Cocos.send("FNative.videoSuc()");
                    }
                }
        );
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        Logs.d("广告_视频MAX", "关闭");
        // Loading again on close keeps an ad ready for the next showAd.
        load();
        // The close script is queued after the new load has started, so the reload does not wait
        // on the script.
        Global.App.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Cocos.send("FNative.videoClose()");
                    }
                }
        );
    }

}
