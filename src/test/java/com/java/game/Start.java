package com.java.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start: Robolectric is the host. It creates ActionApplication from the manifest; this
 * class installs the package with a signing certificate, as an installer would, gives the device
 * its id, launches AppActivity and runs the main looper. The log, with the lines sent to the
 * script, goes to standard output. Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The package's signing certificate.
     */
    static final Signature CERT = new Signature("3082015e30820108a003020102020101300d06092a864886f70d0101050500");

    /**
     * The device's id, which the system sets on a phone.
     */
    static final String ANDROID_ID = "3f2a9c41d07b5e68";

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        launch();
    }

    static ActivityController<AppActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{CERT};
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
