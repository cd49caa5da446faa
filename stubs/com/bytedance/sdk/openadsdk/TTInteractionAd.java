/*
 * 替身（stub）：代替广告 SDK，没有广告服务器，只实现本项目调用到的成员。
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;

/**
 * 插屏广告：在对话框中展示占位视图，对话框消失即 onAdDismiss
 */
public class TTInteractionAd {

    /** 占位广告只是展示，不是下载类（下载类为 4） */
    private static final int INTERACTION_TYPE_BROWSER = 2;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    private AdInteractionListener mListener;
    /** 保存但不回调：替身没有下载类广告 */
    private TTAppDownloadListener mDownloadListener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public void showInteractionAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(TTAdNative.adFrame(activity, v -> mListener.onAdClicked()));
        dialog.setOnShowListener(d -> mListener.onAdShow());
        dialog.setOnDismissListener(d -> mListener.onAdDismiss());
        dialog.show();
    }
}
