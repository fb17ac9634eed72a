package com.java.game;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Each test starts the app as Start does. Robolectric keeps static fields between tests, so the
 * process flag is cleared afterwards: the next test's ActionApplication runs as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {
    ActivityController<AppActivity> controller;
    AppActivity app;

    @Before
    public void start() {
        controller = Start.launch();
        app = controller.get();
    }

    /**
     * The scripts sent to the engine so far.
     */
    static List<String> scripts() {
        List<String> scripts = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evalString")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @After
    public void endProcess() {
        Global.alInit = false;
    }
}
