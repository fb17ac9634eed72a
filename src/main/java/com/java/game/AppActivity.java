package com.java.game;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Launcher activity: publishes itself as Global.App, then starts the ad wrappers and the ad ID
 * lookup.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Global.App = this;
        Global.initMax();
        Global.getIDFA();
    }
}
