/*
 * Stand-in for the AppsFlyer SDK (an ad-attribution service with no server here). Every install is
 * organic: start reports af_status "Organic", and is_first_launch is true only on the app's first
 * start. The UID is made at the first init from the time and random digits and kept in
 * SharedPreferences.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private AppsFlyerConversionListener listener;
    private String uid;
    private boolean firstLaunch;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        listener = conversionListener;
        SharedPreferences prefs = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        uid = prefs.getString("uid", null);
        firstLaunch = uid == null;
        if (firstLaunch) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new Random().nextLong());
            prefs.edit().putString("uid", uid).apply();
        }
        return this;
    }

    /**
     * Reports the conversion data on the main thread, after the work running now.
     */
    public void start(Context context) {
        final Map<String, Object> data = new HashMap<String, Object>();
        data.put("af_status", "Organic");
        data.put("is_first_launch", firstLaunch);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConversionDataSuccess(data);
            }
        });
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }
}
