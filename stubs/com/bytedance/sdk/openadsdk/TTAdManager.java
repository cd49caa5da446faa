/*
 * 替身（stub）：代替广告 SDK，没有广告服务器，只实现本项目调用到的成员。
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.downloadnew.core.ExitInstallListener;

/**
 * Here this is a class that only logs the app id, whereas the SDK's TTAdManager is an interface.
 */
public class TTAdManager {

    public TTAdManager(String appId) {
        Log.i("TTAdManager", "init appId=" + appId);
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        // 替身只用网络与网络状态权限，都是安装时授予的普通权限，无需动态申请
    }

    /**
     * 有待安装的下载时弹出安装确认框并返回 true；替身不下载任何应用，所以总是 false
     */
    public boolean tryShowInstallDialogWhenExit(Activity activity, ExitInstallListener listener) {
        return false;
    }
}
