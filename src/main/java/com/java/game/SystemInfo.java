package com.java.game;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.TimeZone;

/**
 * Device facts for Global.getSystemInfo and the Umeng channel.
 */
class SystemInfo {

    /**
     * Language of the context's locale, e.g. "en".
     */
    static String SystemLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    static String SystemVersion() {
        return Build.VERSION.RELEASE;
    }

    static int SystemSDK() {
        return Build.VERSION.SDK_INT;
    }

    static String SystemManufacturer() {
        return Build.MANUFACTURER;
    }

    static String SystemModel() {
        return Build.MODEL;
    }

    /**
     * "WIFI" or "MOBILE" for the active network, or "NONE" when not connected.
     */
    static String getNetWorkStates(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /**
     * Screen size in pixels, width x height.
     */
    static String getScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /**
     * 1 when an su binary is on one of the usual paths, else 0.
     */
    static int isRoot() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return 1;
            }
        }
        return 0;
    }

    static String SystemTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Subscriber ID of the SIM, or "" when there is none or the app may not read it.
     */
    static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The proxy set for this process as host:port, or "" when there is none.
     */
    static String NetConfig() {
        String host = System.getProperty("http.proxyHost");
        if (host == null || host.isEmpty()) {
            return "";
        }
        return host + ":" + System.getProperty("http.proxyPort", "80");
    }

    static String AndroidID() {
        return Settings.Secure.getString(Global.App.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    static String UID() {
        return String.valueOf(Process.myUid());
    }
}
