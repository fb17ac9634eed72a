/*
 * Sets up the process-wide SDKs once per process. It skips everything if Global.alInit is already
 * set, gives each non-main process its own WebView data directory, starts Umeng, then registers an
 * AppsFlyer conversion listener and starts tracking. When conversion data arrives, the listener
 * copies it into appsFlyerData and adds the AppsFlyer UID under "adid". If Global.App exists, it
 * also serializes the map to Global.AppsFlyerData and hands it to the game script on the GL
 * thread. The other three callbacks only log.
 */
package com.java.game;

import android.app.Application;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActionApplication extends Application {
    /**
     * AppsFlyer device UID; stays empty until the first successful conversion callback fills it.
     */
    public String ADID = "";
    /**
     * AppsFlyerLib 返回的参数
     **/
    public Map<String, Object> appsFlyerData;


    @Override
    public void onCreate() {
        super.onCreate();
        if (Global.alInit) {
            return;
        }
        Global.alInit = true;
        //非主进程使用单独的 WebView 数据目录，避免多个进程共用同一数据目录时报错
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName exists only from API 28, which is why this block is
            // version-gated.
            String processName = getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // The channel passed to Umeng is the device language returned by
        // SystemInfo.SystemLanguage.
        Global.initUmeng(this, SystemInfo.SystemLanguage(this));

        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // A fresh map on every callback, so keys from an earlier payload do not carry over
                // into a later one.
                appsFlyerData = new HashMap<String, Object>();
                for (String attrName : conversionData.keySet()) {
                    Log.d("LOG_TAG", "onConversionDataSuccess: " + attrName + " = " + conversionData.get(attrName));
                    appsFlyerData.put(attrName, conversionData.get(attrName));
                }
                ADID = AppsFlyerLib.getInstance().getAppsFlyerUID(Global.App);
                // Put after the copy loop, so it overwrites any conversion key that is also named
                // "adid".
                appsFlyerData.put("adid", ADID);
                // Global.App is set by the activity. Until it exists, the data is neither cached
                // in AppsFlyerData nor sent to the script.
                if (Global.App != null) {
                    // Serialized here into the static field; the GL-thread runnable reads that
                    // field when it runs, so a later callback could replace the value first.
                    Global.AppsFlyerData = new JSONObject(appsFlyerData).toString();
                    Global.App.runOnGLThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Cocos.send("FNative.setAppsFlyerData( " + Global.AppsFlyerData + ");");
                                }
                            }
                    );
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Log.d("LOG_TAG", "onAppOpenAttribution: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };
        // init registers the key and listener; start must come after it to begin tracking with
        // them.
        AppsFlyerLib.getInstance().init(Config.APPSFLYER_KEY, conversionListener, this);
        AppsFlyerLib.getInstance().start(this);
    }

}
