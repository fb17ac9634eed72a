/*
 * Manages a single MAX banner view. The first loadBanner call creates the view, adds it at the
 * bottom of the activity on the UI thread, then loads and shows it; later calls only show it
 * again. A failed load schedules a retry with exponential backoff. Load, display and click
 * callbacks log Umeng events and notify the script on the GL thread. showAd and hideBanner switch
 * visibility and auto-refresh together.
 */
package com.java.game;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

import java.util.concurrent.TimeUnit;

class maxBanner extends AppActivity implements MaxAdViewAdListener {

    /**
     * Created once by loadBanner; its ad unit is fixed from then on, and later adUnit arguments
     * are ignored.
     */
    public MaxAdView adView = null;

    public void loadBanner(String adUnit) {
        Logs.d("广告Banner第一次进来", "asd");
        if (adView != null) {
            showAd();
        } else {
            adView = new MaxAdView(adUnit, Global.App);
            adView.setListener(this);


            Global.App.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //设置广告宽度高度
                    // Stretch to the width of the screen for banners to be fully functional
                    int width = Global.App.getResources().getDisplayMetrics().widthPixels;

                    // 高度按宽度的 1/6.4 计算
                    int heightPx = (int) (width / 6.4f);

                    adView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

                    // With a 1080-pixel-wide screen the height is (int)(1080 / 6.4) = 168 pixels,
                    // since the cast truncates.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, heightPx);
                    params.gravity = Gravity.BOTTOM;
                    adView.setLayoutParams(params);

                    // addContentView places the banner over the existing content instead of
                    // replacing it.
                    Global.App.addContentView(adView, params);
                }
            });

            // load and showAd run right after the layout runnable is posted, so they can run
            // before the view has been added to the screen.
            load();
            showAd();

        }
    }

    /**
     * Increases by one per failed load and drives the retry delay; a successful load resets it.
     */
    private int retryAttempt;

    public void load() {
        Logs.d("广告_BANNER_MAX", "开始加载");
        adView.loadAd();
    }

    public void showAd() {
        Logs.d("广告_BANNER_MAX", "show");
        adView.setVisibility(View.VISIBLE);
        // Auto-refresh is restarted here because hideBanner stops it.
        adView.startAutoRefresh();
    }

    public void hideBanner() {
        Logs.d("广告_BANNER_MAX", "hide");
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Logs.d("广告_BANNER_MAX", "加载成功");
        retryAttempt = 0;
        Global.App.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Global.UmengOnEvent(Config.banner_load, "MAX");
                    }
                }
        );
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        Logs.d("广告_BANNER_MAX", "加载失败");
        retryAttempt++;
        // The delay doubles with each failure and is capped at 2^6 seconds: attempt 1 waits 2 s,
        // attempt 3 waits 8 s, and attempt 6 or later waits 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        // new Handler() binds to the looper of the thread running this callback, and the retry
        // runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, delayMillis);
        Global.App.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Global.UmengOnEvent(Config.banner_fail, "MAX");
                    }
                }
        );
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {

        // A display failure reloads at once and leaves retryAttempt unchanged.
        load();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Logs.d("广告_BANNER_MAX", "点击");
        Global.App.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Global.UmengOnEvent(Config.banner_click, "MAX");
                        Cocos.send("FNative.bannerClick()");
                    }
                }
        );
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        Logs.d("广告_BANNER_MAX", "展示");
        Global.App.runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Global.UmengOnEvent(Config.banner_show, "MAX");
                        // The network name and ad unit id are inserted between single quotes in
                        // the script text.
                        Cocos.send("FNative.bannerShow('" + maxAd.getNetworkName() + "','" + maxAd.getAdUnitId() + "' );");
                    }
                }
        );
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }
}
