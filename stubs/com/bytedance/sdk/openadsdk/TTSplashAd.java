/*
 * 替身（stub）：代替广告 SDK，没有广告服务器，只实现本项目调用到的成员。
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 开屏广告：占位视图带“跳过”按钮；显示后倒计时 COUNTDOWN_MS 结束
 */
public class TTSplashAd {

    private static final int COUNTDOWN_MS = 3000;
    private static final int TYPE = 2;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final FrameLayout mView;
    private AdInteractionListener mListener;

    private final Runnable mTimeOver = () -> {
        if (mListener != null) {
            mListener.onAdTimeOver();
        }
    };

    TTSplashAd(Context context) {
        mView = TTAdNative.adFrame(context, v -> {
            if (mListener != null) {
                mListener.onAdClicked(v, TYPE);
            }
        });
        TTAdNative.addCornerButton(mView, "跳过", Color.DKGRAY, v -> {
            mView.removeCallbacks(mTimeOver);
            if (mListener != null) {
                mListener.onAdSkip();
            }
        });
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // 稍后回调，让调用方先设置监听器
                mView.post(() -> {
                    if (mListener != null) {
                        mListener.onAdShow(mView, TYPE);
                    }
                    mView.postDelayed(mTimeOver, COUNTDOWN_MS);
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mView.removeCallbacks(mTimeOver);
            }
        });
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }
}
