/*
 * Static ad settings shared across the app. isShowAd is the one mutable field; SplashActivity
 * reads it to choose between requesting an ad and going straight to the main page. The rest are
 * constant placement ID strings and banner timing and size values.
 */
package com.valnoto.gamesdk.zjsn;

public final class AdIDs {


    // 是否要显示广告
    public static boolean isShowAd = false;

    //渠道号
    public static final String APK_CHANNEL = "cq10000218";


    public static final String APP_ID = "YOUR_PANGLE_APP_ID";//穿山甲应用ID

    public static final String INTERSTITIAL_1 = "909891810";


    public static final String INTERSTITIAL_2 = "909891020";


    public static final String INTERSTITIAL_3 = "909891129";



    public static final String SPLASH_POS_ID = "809891481";
    public static final String BANNER_POS_ID = "909891233";
    public static final String REWARD_VIDEO_1 = "909891180";

    /**
     * Empty, unlike the other placement IDs here.
     */
    public static final String FULLSCREEN_VIDEO_1 = "";

    public static final int BANNER_CAROUSEL_TIME = 30000;

    public static final int BANNER_WIDTH = 190;// banner广告 宽度

    public static final int BANNER_HEIGHT = 50;// banner广告 高度

}
