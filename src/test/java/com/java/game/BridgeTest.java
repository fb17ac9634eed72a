/*
 * Calls the Cocos and Global bridge methods on a launched app and checks the Android side effects
 * through Robolectric shadows: started intents, clipboard, vibrator, toasts and logged scripts.
 * Helpers fake an installed app, take the next started intent, and wait for results that do not
 * appear at once.
 */
package com.java.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;

import com.rrquan.master.R;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class BridgeTest extends StartedApp {

    /**
     * Registers the package together with a launcher activity named <package>.Main, so a
     * launcher-intent query for that package resolves and the app counts as installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    private Intent started() {
        // Returns and removes the next started intent, or null when nothing was started; the tests
        // that expect no launch assert null.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Checks up to 100 times, 20 ms apart, about 2 s in all, then asserts once more so a timeout
     * fails the test rather than passing silently.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    @Test
    public void versionMatchesTheManifest() throws Exception {
        JSONObject ver = new JSONObject(Cocos.getVerInfo());
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        assertEquals(info.versionName, ver.getString("ver"));
        assertEquals(info.versionCode, ver.getInt("ver_code"));
        // The secret key passed to the script is the constant from Config.
        assertEquals(Config.C_KEY, Cocos.getSKey());
    }

    @Test
    public void shakeVibrates() {
        Cocos.shake(300);
        assertEquals(300, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void openAppLaunchesAnInstalledApp() {
        install("com.other.game");
        Cocos.openApp("com.other.game");
        // The started component is the launcher activity that install registered.
        assertEquals("com.other.game.Main", started().getComponent().getClassName());
    }

    @Test
    public void openAppOpensTheStorePageOfAMissingApp() {
        // For an app that is not installed, Cocos.openApp falls back to the app's store page in
        // the Play Store app.
        Cocos.openApp("com.not.there");
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.not.there"), intent.getData());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void openAppOfAMissingAppStartsNothing() {
        // Called directly, Global.openApp starts nothing for a missing app; the store fallback
        // checked above comes only through Cocos.openApp.
        Global.openApp("com.not.there");
        assertNull(started());
    }

    @Test
    public void jumpShopWithoutNameDoesNothing() {
        // An empty package name starts no activity.
        Cocos.jumpShop("");
        assertNull(started());
    }

    @Test
    public void launchAppDetailUsesTheGivenMarket() {
        // The market package passed in replaces the Play Store as the target of the detail intent.
        Global.launchAppDetail("com.other.game", "com.other.market");
        Intent intent = started();
        assertEquals(Uri.parse("market://details?id=com.other.game"), intent.getData());
        assertEquals("com.other.market", intent.getPackage());
    }

    @Test
    public void openUrlViewsTheUrl() {
        Cocos.openUrl("https://example.com/help");
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/help"), intent.getData());
    }

    @Test
    public void copyFillsTheClipboard() throws Exception {
        final ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        Cocos.copy("code 42");
        // The copied text does not show up at once, so the test waits for the clip.
        waitFor(() -> clipboard.hasPrimaryClip());
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pasteShowsTheFirstClip() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", "pasted text"));
        Global.paste();
        waitFor(() -> "pasted text".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pasteShowsAClipWithoutLabelOrText() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A clip with no label still toasts its text, and a raw URI clip toasts the URI itself.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "no label"));
        Global.paste();
        waitFor(() -> "no label".equals(ShadowToast.getTextOfLatestToast()));
        clipboard.setPrimaryClip(ClipData.newRawUri("Link", Uri.parse("https://example.com/x")));
        Global.paste();
        waitFor(() -> "https://example.com/x".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void openShareStartsAChooser() {
        Cocos.openShare("come and play");
        // The share goes out through startActivityForResult with request code 10, as a chooser
        // titled with the app name that wraps an ACTION_SEND text intent.
        ShadowActivity.IntentForResult share = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(10, share.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, share.intent.getAction());
        assertEquals(app.getText(R.string.app_name), share.intent.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = share.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("come and play", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendEmailWritesAMail() {
        Cocos.sendEmail("help@example.com", "Bug", "It crashed");
        Intent intent = started();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals(Uri.parse("mailto:help@example.com"), intent.getData());
        assertEquals("Bug", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("It crashed", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendHandsTheScriptToTheEngine() {
        Cocos.send("FNative.ping()");
        // scripts() reads the evalString log, so any script handed to the engine appears there.
        assertTrue(scripts().contains("FNative.ping()"));
    }

    @Test
    public void exitAppFinishes() {
        Cocos.exitApp();
        assertTrue(app.isFinishing());
    }

    @Test
    public void installedPackagesAreListed() {
        install("com.other.game");
        // Each package name in the listing is followed by a slash, so matching on "name/" skips a
        // longer name with the same prefix.
        assertTrue(Global.getAvilible().contains("com.other.game/"));
        // isAvilible answers 1 or 0 rather than a boolean.
        assertEquals(1, Global.isAvilible("com.other.game"));
        assertEquals(0, Global.isAvilible("com.not.there"));
    }

    @Test
    public void hexIsTheWholeCertificate() {
        // The hex string is the certificate's full character form from Signature.toCharsString,
        // not a digest.
        assertEquals(Start.CERT.toCharsString(), Global.getHex());
    }

    @Test
    public void adNetworksMapToTags() {
        // Codes 5 and 6 map to tags, and an unmapped code such as 3 gives an empty string.
        assertEquals("al", Global.getADFrom(5));
        assertEquals("mig", Global.getADFrom(6));
        assertEquals("", Global.getADFrom(3));
    }
}
