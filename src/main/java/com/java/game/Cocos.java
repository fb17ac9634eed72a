/*
 * Static methods that expose device info, store, sharing, clipboard, analytics and ad features to
 * the game script. send goes the other way and evaluates script text through
 * Cocos2dxJavascriptJavaBridge. Results come back either as return values (JSON strings, ints) or
 * as later send calls. Most methods reach Android through Global.App, so they need that activity
 * set first. The ad methods also need Global.initMax to have created the three ad wrappers.
 */
package com.java.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Cocos {

    public static String getSystemInfo() {
        return Global.getSystemInfo();

    }

    public static String getVerInfo() {
        return Global.getVerInfo();
    }

    public static void shake(int ms) {
        Vibrator vibrator = (Vibrator) Global.App.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(ms);
    }

    /**
     * Launches the app if its package is in the installed list and has a launcher activity,
     * otherwise opens its store page. On Android 11+ that list holds only packages visible to this
     * app, so an installed app can still fall through to the store.
     */
    public static void openApp(String packageName) {
        PackageManager packageManager = Global.App.getPackageManager();
        // Flags 0 fetch only basic PackageInfo, which is enough for comparing packageName.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                    // Installed but without a launcher activity: leaving the loop falls through to
                    // the store page.
                    if (launchIntent == null) break;
                    Global.App.startActivity(launchIntent);
                    return;
                }
            }
        }
        // Reached when the list was null, the package was not found, or it had no launch intent.
        jumpShop(packageName);
    }

    public static void openUrl(String url) {
        Global.openUrl(url);
    }


    public static void copy(String text) {
        Global.copy(text);
    }

    public static void jumpShop(String packageName) {
        try {

            // A null or empty package name opens nothing.
            if (TextUtils.isEmpty(packageName)) return;

            final Uri uri = Uri.parse("market://details?id=" + packageName);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // Setting the package limits the intent to the Play Store app; if that app is absent,
            // startActivity throws and the catch below only prints the trace.
            String market = "com.android.vending";
            if (!TextUtils.isEmpty(market)) {
                intent.setPackage(market);
            }
            // NEW_TASK opens the store page in its own task rather than inside the game's.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Global.App.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openShare(String text) {
        Global.openShare(text);
    }

    public static void openVideo() {
        // video_max, banner_max and inters_max are created by Global.initMax; any of these ad
        // calls made before then throws NullPointerException.
        Global.video_max.showAd();
    }

    public static void openBanner(String adUnit) {
        // The ad unit only matters on the first call; maxBanner keeps the view it created then.
        Global.banner_max.loadBanner(adUnit);
    }

    public static void closeBanner() {
        Global.banner_max.hideBanner();
    }

    public static void openInters() {
        Global.inters_max.showInter();
    }

    public static void preloadVideo(String adUnit) {
        Global.video_max.loadVideo(adUnit);
    }

    public static void preloadInters(String adUnit) {
        Global.inters_max.loadInters(adUnit);
    }

    public static void send(String script) {
        // Evaluates the script on the calling thread; most callers in this document post it
        // through runOnGLThread first.
        Cocos2dxJavascriptJavaBridge.evalString(script);

    }

    public static String getSKey() {
        return Config.C_KEY;
    }

    public static void UmengOnEvent(String eventId, String label) {
        Global.UmengOnEvent(eventId, label);
    }

    public static void sendEmail(String email, String subject, String text) {
        Global.sendEmail(email, subject, text);
    }

    //设置用户标识
    public static void setMaxUID(String userId) {
        AppLovinSdk.getInstance(Global.App).setUserIdentifier(userId);
    }

    //退出游戏
    public static void exitApp() {
        Global.App.finish();
    }

    public static int isLoadInters() {
        // Returns 1 when an interstitial is ready, otherwise 0; Global.isLoadInters also sends
        // FNative.intersFail() to the script in the 0 case.
        return Global.isLoadInters();
    }

}
