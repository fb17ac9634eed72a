/*
 * Shared static state and helpers behind the Cocos bridge. App is the activity most helpers use as
 * context; the ad wrappers, IDFA and AppsFlyerData are filled in by initMax, getIDFA and the
 * application's conversion listener. getSystemInfo gathers device facts, the signing certificate's
 * SHA-1 and the advertising id into one JSON string. Clipboard and toast helpers run on
 * short-lived Looper threads; the store, share, mail and URL helpers start activities from App.
 * initMax creates the ad wrappers, then starts the AppLovin SDK, which reports readiness to the
 * script on the GL thread.
 */
package com.java.game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.rrquan.master.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class Global {
    /**
     * Context for almost every helper below; null until assigned, so those helpers must not run
     * before then.
     */
    static AppActivity App;
    /**
     * Hand text to the background toast and clipboard threads; a newer call overwrites the value
     * before an older thread may have read it.
     */
    static String toastStr = "";
    static String copyStr = "";

    /**
     * Set by ActionApplication.onCreate so SDK setup runs only once per process.
     */
    static boolean alInit = false;

    static maxVideo video_max;
    static maxBanner banner_max;
    static maxInters inters_max;
    /**
     * Empty until the background task in getIDFA finishes; getSystemInfo reports whatever value it
     * holds at that moment.
     */
    static String IDFA = "";
    static String AppsFlyerData;

    static String myAID = "";

    public static String getVerInfo() {
        // ver and ver_code are hard-coded here and again in getSystemInfo, so both places must
        // change together.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ver", "1.0.2");
        map.put("ver_code", 102);
        return new JSONObject(map).toString();
    }

    public static String getSystemInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Each value is read from SystemInfo at call time, with App as context for language,
        // network, screen and IMSI; booleans and ints become JSON literals.
        map.put("sdk_ver", SystemInfo.SystemSDK());
        map.put("os_ver", SystemInfo.SystemVersion());
        map.put("lang", SystemInfo.SystemLanguage(App));
        map.put("mrf", SystemInfo.SystemManufacturer());
        map.put("model", SystemInfo.SystemModel());
        map.put("network", SystemInfo.getNetWorkStates(App));
        map.put("resolution", SystemInfo.getScreenInfo(App));
        map.put("root", SystemInfo.isRoot());
        map.put("tz", SystemInfo.SystemTimeZone());
        map.put("imsi", SystemInfo.getIMSI(App));
        map.put("network_config", SystemInfo.NetConfig());
        map.put("aid", SystemInfo.AndroidID());
        map.put("uid", SystemInfo.UID());
        map.put("ver", "1.0.2");
        map.put("ver_code", 102);
        // SHA-1 of the signing certificate from sHA1, or an empty string if the lookup failed.
        map.put("pg_hash", sHA1());
        map.put("idfa", IDFA);
        map.put("isLog", Config.IS_LOG);
        map.put("cheack", true);
        return new JSONObject(map).toString();

    }

    public static String sHA1() {
        try {
            PackageInfo info = App.getPackageManager().getPackageInfo(
                    App.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature returned by GET_SIGNATURES is hashed.
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255: byte -1 becomes 255 and
                // prints "FF"; byte 10 prints "a", is upper-cased, then zero-padded to "0A". A
                // 20-byte digest yields 40 characters.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
            }
            String result = hexString.toString();
            Logs.d("获取SHA1", result);
            return result;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Both lookup failures fall through to an empty string.
        return "";
    }

    /**
     * Hex-encodes the whole certificate rather than a digest, in lower case.
     */
    public static String getHex() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = App.getPackageManager().getPackageInfo(
                    App.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        byte[] rawCert = packageInfo.signatures[0].toByteArray();


        int i, n, a;
        n = rawCert.length;
        StringBuffer hexSb = new StringBuffer();
        for (i = 0; i < n; i++) {
            a = rawCert[i];
            // Negative bytes mask to 128..255 and so never need the pad below; for example -1
            // gives "ff" and 5 gives "05".
            if (a < 0)
                a = a & 0xff;
            if (a < 16)
                hexSb.append('0');
            hexSb.append(Integer.toHexString(a));
        }
        return hexSb.toString();

    }

    static void showToast(String text) {
        toastStr = text;
        System.out.print("这个是弹窗");
        // Toast needs a Looper on the thread that shows it, so a background thread prepares one
        // and then loops to deliver the toast.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(App, toastStr, Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();
    }

    /**
     * Same Looper-thread pattern as showToast, but the looper quits once the clip is set. copyStr
     * carries the text, so overlapping calls copy the latest value.
     */
    static void copy(String text) {
        copyStr = text;
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                ClipboardManager cm = (ClipboardManager)App.getSystemService(Context.CLIPBOARD_SERVICE);
                //将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label",copyStr));

                // quitSafely before loop makes loop return after the already queued messages are
                // handled, so the thread ends.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }


    static void openShare(String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The second setAction replaces ACTION_VIEW, leaving a plain-text ACTION_SEND.
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent intent1 = Intent.createChooser(intent, App.getText(R.string.app_name));
        // Request code 0x0A (10) tags the chooser's result when it comes back to the activity.
        App.startActivityForResult(intent1, 0x0A);
    }

    /**
     * Shows the first clip item as a toast, as text even when it holds a URI or an intent. When the
     * clipboard is empty it returns after Looper.prepare without looping.
     */
    static void paste() {
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                ClipboardManager clipboard = (ClipboardManager)
                        App.getSystemService(Context.CLIPBOARD_SERVICE);
                // 剪贴板无内容时直接返回
                if (!clipboard.hasPrimaryClip()) {
                    return;
                }
                ClipData pasteData = clipboard.getPrimaryClip();
// 剪贴板中标签
                String label = String.valueOf(clipboard.getPrimaryClipDescription().getLabel());
// 剪贴板中纯文本内容
                String content = pasteData.getItemAt(0).coerceToText(App).toString();

                // showToast shows the text from its own thread; this thread's looper then quits at
                // once.
                Global.showToast(content);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }


    /**
     * Same store intent as Cocos.jumpShop, but the store package is a parameter; an empty
     * marketPkg lets the system pick the handler.
     */
    static void launchAppDetail(String packageName, String marketPkg) {

        try {

            if (TextUtils.isEmpty(packageName)) return;

            final Uri uri = Uri.parse("market://details?id=" + packageName);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each visible package name is followed by "/", e.g. "a.b/c.d/"; returns empty when the list
     * is null or empty.
     */
    public static String getAvilible() {
        String list = "";
        PackageManager packageManager = App.getPackageManager();

        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                list += pinfo.get(i).packageName + "/";
            }
        }

        return list;
    }

    /**
     * Linear scan: 1 if any installed package name equals name exactly, else 0.
     */
    public static int isAvilible(String name) {
        PackageManager packageManager = App.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(name)) {
                    return 1;
                }
            }
        }

        return 0;
    }


    public static void sendEmail(String email, String header, String title) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, header);
        intent.putExtra(Intent.EXTRA_TEXT, title);
        // No try/catch: if no app handles mailto, startActivity throws ActivityNotFoundException
        // to the caller.
        App.startActivity(intent);

    }

    /**
     * Unlike Cocos.openApp, does nothing when the package has no launch intent instead of opening
     * the store.
     */
    public static void openApp(String packageName) {

        Intent resolveIntent = App.getPackageManager().getLaunchIntentForPackage(packageName);
        if (resolveIntent != null) {
            App.startActivity(resolveIntent);
        }

    }

    public static void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Any exception from startActivity, such as no handler for the URI, reaches the caller.
        App.startActivity(intent);

    }

    //友盟统计初始化
    public static void initUmeng(Context context, String channel) {
        UMConfigure.init(context, Config.UMENG_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    //友盟自定义事件统计
    public static void UmengOnEvent(String eventId, String label) {
        // An empty label sends the event without a label; a null label still takes the labelled
        // branch.
        if (!"".equals(label)) {
            MobclickAgent.onEvent(App, eventId, label);
        } else {
            MobclickAgent.onEvent(App, eventId);
        }

    }

    //Max的初始化
    static void initMax() {
        // The wrappers exist from here on, before the SDK has reported that it is ready.
        video_max = new maxVideo();
        banner_max = new maxBanner();
        inters_max = new maxInters();
        // Mediation provider is set before initializeSdk is called.
        AppLovinSdk.getInstance(Global.App).setMediationProvider("max");
        AppLovinSdk.initializeSdk(App, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                Global.App.runOnGLThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                Cocos.send("FNative.initMaxSuc()");
                            }
                        }
                );
            }
        });

    }

    //获取广告标识符
    static void getIDFA(){
        // Looked up off the calling thread; if the lookup throws, IDFA keeps its previous value.
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IDFA = AdvertisingIdClient.getGoogleAdId(App.getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //判断当前是否加载插屏
    static int isLoadInters(){
        // Returns 1 only when the wrapper exists and its ad is ready. In every other case it sends
        // FNative.intersFail() directly, not through the GL thread, and returns 0.
        if (inters_max!=null){
            if (inters_max.interstitialAd.isReady()){
                return 1;
            }
        }else {
            Cocos.send("FNative.intersFail()");
            return 0;
        }
        Cocos.send("FNative.intersFail()");
        return 0;
    }

    static String getTestDeviceInfo(Context context) {
        try {
            if (context != null) {
                // Joins the Umeng device id and MAC with "______"; a null context or any exception
                // gives an empty string.
                return DeviceConfig.getDeviceIdForGeneral(context) + "______" + DeviceConfig.getMac(context);
            }
        } catch (Exception e) {
        }
        return "";
    }
    /**
     * Maps the given int to a short tag; any value not listed returns an empty string.
     */
    static String getADFrom(int from){
        String str = "";
        switch (from){
            case 5:
                str = "al";
                break;
            case 10:
                str = "tp";
                break;
            case 11:
                str = "is";
                break;
            case 15:
                str = "csj";
                break;
            case 1:
                str = "fb";
                break;
            case 12:
                str = "un";
                break;
            case 2:
                str = "adm";
                break;
            case 6:
                str = "mig";
        }
        return str;
    }

}
