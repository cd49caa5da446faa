/*
 * Builds a single TTAdManager the first time it is asked for and returns that same instance
 * afterwards; because get is static synchronized, two threads calling it at once cannot both build
 * one.
 */
package com.valnoto.toutiao.config;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.valnoto.gamesdk.zjsn.AdIDs;

/**
 * 持有广告 SDK 唯一的 TTAdManager，首次使用时用 AdIDs.APP_ID 初始化
 */
public class TTAdManagerHolder {

    private static TTAdManager sTTAdManager;

    public static synchronized TTAdManager get() {
        if (sTTAdManager == null) {
            sTTAdManager = new TTAdManager(AdIDs.APP_ID);
        }
        return sTTAdManager;
    }
}
