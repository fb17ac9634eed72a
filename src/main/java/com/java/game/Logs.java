package com.java.game;

import android.util.Log;

/**
 * Debug logging that Config.IS_LOG switches on and off.
 */
class Logs {
    static void d(String tag, String msg) {
        if (Config.IS_LOG) {
            Log.d(tag, msg);
        }
    }
}
