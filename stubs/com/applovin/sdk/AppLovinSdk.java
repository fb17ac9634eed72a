/*
 * Stand-in for the AppLovin MAX SDK (an ad service with no server here). Initialisation always
 * succeeds and is reported on the main thread; the user id is only logged.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    /**
     * MAX is the only mediation here, so there is nothing to switch.
     */
    public void setMediationProvider(String mediationProvider) {
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    public void setUserIdentifier(String userIdentifier) {
        Log.d("AppLovinSdk", "user identifier: " + userIdentifier);
    }
}
