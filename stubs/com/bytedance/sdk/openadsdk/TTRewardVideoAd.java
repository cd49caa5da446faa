/*
 * 替身（stub）：代替广告 SDK，没有广告服务器，只实现本项目调用到的成员。
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 激励视频：离线时 onVideoError；否则全屏对话框“播放” VIDEO_MS 后完成并发奖励，关闭对话框即 onAdClose
 */
public class TTRewardVideoAd {

    /**
     * The stub's video always lasts exactly this long, whereas a real reward video ends when its
     * video does; MainActivityTest advances the looper 3000 ms to reach completion.
     */
    private static final int VIDEO_MS = 3000;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
    }

    private final AdSlot mAdSlot;
    private RewardAdInteractionListener mListener;
    /** 保存但不回调：替身没有下载类广告 */
    private TTAppDownloadListener mDownloadListener;

    TTRewardVideoAd(AdSlot adSlot) {
        mAdSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (!TTAdNative.isConnected(activity)) {
            mListener.onVideoError();
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        View view = TTAdNative.adFrame(activity, v -> mListener.onAdVideoBarClick());
        Runnable complete = () -> {
            mListener.onVideoComplete();
            mListener.onRewardVerify(true, mAdSlot.getRewardAmount(), mAdSlot.getRewardName());
        };
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> {
            mListener.onAdShow();
            view.postDelayed(complete, VIDEO_MS);
        });
        dialog.setOnDismissListener(d -> {
            view.removeCallbacks(complete);
            mListener.onAdClose();
        });
        dialog.show();
    }
}
