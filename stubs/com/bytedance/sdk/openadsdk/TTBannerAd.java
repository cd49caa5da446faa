/*
 * 替身（stub）：代替广告 SDK，没有广告服务器，只实现本项目调用到的成员。
 */
package com.bytedance.sdk.openadsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Banner 广告：占位视图；设置不喜欢回调后右上角多一个“不喜欢”按钮，点击弹出原因列表
 */
public class TTBannerAd {

    private static final String[] DISLIKE_REASONS = {"不感兴趣", "内容重复", "广告太多"};
    /**
     * Every click and show reports this fixed type 2, whereas the SDK reports the interaction type
     * of the ad that was actually served.
     */
    private static final int TYPE = 2;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private final FrameLayout mView;
    private AdInteractionListener mListener;
    /** 保存但不回调：替身没有下载类广告 */
    private TTAppDownloadListener mDownloadListener;

    TTBannerAd(Context context) {
        mView = TTAdNative.adFrame(context, v -> {
            if (mListener != null) {
                mListener.onAdClicked(v, TYPE);
            }
        });
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (mListener != null) {
                    mListener.onAdShow(mView, TYPE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getBannerView() {
        return mView;
    }

    public void setSlideIntervalTime(int intervalTime) {
        // 替身每次只填充一条广告，没有可轮播的内容
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public void setShowDislikeIcon(final TTAdDislike.DislikeInteractionCallback callback) {
        TTAdNative.addCornerButton(mView, "不喜欢", Color.rgb(198, 40, 40), v -> new AlertDialog.Builder(mView.getContext())
                .setItems(DISLIKE_REASONS, (dialog, which) -> callback.onSelected(which, DISLIKE_REASONS[which]))
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show());
    }
}
