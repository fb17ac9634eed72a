/*
 * Stand-in for the Cocos engine's script bridge. There is no script engine here: evalString writes
 * the script to the log, tag "evalString", instead of running it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.d("evalString", value);
    }
}
