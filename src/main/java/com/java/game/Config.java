/*
 * Package-private static settings. They hold SDK keys read during startup, the logging flag that
 * Global.getSystemInfo reports to the script, and Umeng event id strings for video, interstitial
 * and banner ads, passed to Global.UmengOnEvent.
 */
package com.java.game;

class Config {
    //Topon
    static String TOPON_APPID = "YOUR_TOPON_APP_ID";
    static String TOPON_APPKEY = "YOUR_TOPON_APP_KEY";

    //UMeng
    static String UMENG_KEY = "YOUR_UMENG_APP_KEY";

    //AppsFlyer
    static String APPSFLYER_KEY = "YOUR_APPSFLYER_DEV_KEY";

    /**
     * Returned unchanged to the script by Cocos.getSKey.
     */
    static String C_KEY = "";
    //打印日志相关
    static boolean IS_LOG = false;

    //激励视频的友盟打点
    static String video_apply = "video_apply";
    static String video_fail = "video_fail";
    static String video_suc = "video_suc";
    static String video_load = "video_load";
    static String video_show = "video_show";
    static String video_click = "video_click";


    //插屏视频的友盟打点
    static String inter_apply = "inter_apply";
    static String inter_fail = "inter_fail";
    static String inter_load = "inter_load";
    static String inter_show = "inter_show";
    static String inter_click = "inter_click";


    //Banner的友盟打点
    static String banner_apply = "banner_apply";
    static String banner_fail = "banner_fail";
    static String banner_load = "banner_load";
    static String banner_show = "banner_show";
    static String banner_click = "banner_click";
}
