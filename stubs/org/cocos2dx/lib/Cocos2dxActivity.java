/*
 * Stand-in for the Cocos engine's activity (the engine is not part of this project). There is no
 * GL thread and no renderer here: runOnGLThread runs the task on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
