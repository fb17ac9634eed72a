/*
 * Drives the ad bridge through Cocos calls on a launched app and checks the scripts logged for the
 * engine. Full-screen loads and shows are posted to the main looper, so the tests idle the looper
 * to deliver those callbacks. An empty ad unit makes every load fail with no fill, which drives
 * the failure and back-off tests.
 */
package com.java.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

public class AdsTest extends StartedApp {
    /**
     * Main-looper shadow, used to run posted ad callbacks and to read when the next delayed task
     * is due.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Test
    public void sdkStartsAndTakesTheUserId() {
        // The init success script is already logged once setup returns, because launch idles the
        // main looper.
        assertTrue(scripts().contains("FNative.initMaxSuc()"));
        Cocos.setMaxUID("player-7");
        assertEquals("user identifier: player-7", ShadowLog.getLogsForTag("AppLovinSdk").get(0).msg);
    }

    @Test
    public void videoRewardsThenLoadsAgain() {
        Cocos.preloadVideo("video-unit");
        // The first idle delivers the load. The second runs displayed and hidden; the load that
        // onAdHidden posts also runs within that idle, which is why the ad is ready again.
        looper.idle();
        Cocos.openVideo();
        looper.idle();
        List<String> scripts = scripts();
        assertEquals(List.of("FNative.videoShow('AppLovin','video-unit' );", "FNative.videoSuc()", "FNative.videoClose()"),
                scripts.subList(scripts.size() - 3, scripts.size()));
        assertTrue(Global.video_max.rewardedAd.isReady());
    }

    @Test
    public void videoNotLoadedFails() {
        // No idle is needed, because showAd sends the fail script synchronously when no ad is
        // ready.
        Cocos.openVideo();
        assertEquals("FNative.videoFail()", scripts().get(scripts().size() - 1));
    }

    @Test
    public void failedLoadRetriesWithBackOff() {
        Cocos.preloadVideo("");
        looper.idle();
        // The first failure sets retryAttempt to 1, so the retry is due 2^1 s = 2000 ms ahead;
        // after it runs and fails again, the next wait is 2^2 s = 4000 ms.
        assertEquals(2000, looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
        looper.idleFor(Duration.ofSeconds(2));
        assertEquals(4000, looper.getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
    }

    @Test
    public void bannerShowsAtTheBottomUntilClosed() {
        Cocos.openBanner("banner-unit");
        looper.idle();
        MaxAdView banner = Global.banner_max.adView;
        // The banner is added directly to the activity's content frame.
        assertSame(app.findViewById(android.R.id.content), banner.getParent());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(scripts().contains("FNative.bannerShow('AppLovin','banner-unit' );"));
        Cocos.closeBanner();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsThenCloses() {
        Cocos.preloadInters("inter-unit");
        looper.idle();
        assertEquals(1, Cocos.isLoadInters());
        Cocos.openInters();
        looper.idle();
        List<String> scripts = scripts();
        assertEquals(List.of("FNative.intersShow('AppLovin','inter-unit' );", "FNative.intersClose()"),
                scripts.subList(scripts.size() - 2, scripts.size()));
    }

    @Test
    public void interstitialNotReadyFails() {
        Cocos.preloadInters("");
        looper.idle();
        assertEquals(0, Cocos.isLoadInters());
        Cocos.openInters();
        // After a failed load and then an open, the last two scripts must both be intersFail.
        assertEquals(List.of("FNative.intersFail()", "FNative.intersFail()"),
                scripts().subList(scripts().size() - 2, scripts().size()));
    }
}
