/*
 * 替身（stub）：代替广告 SDK，没有广告服务器，只实现本项目调用到的成员。
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 广告加载：每次加载都稍后在主线程回调。设备没有已连接的网络时回调 onError，否则填充占位广告。
 */
public class TTAdNative {

    private static final int ERROR_NO_NETWORK = -2;

    /** 占位广告的颜色：琥珀底黑字 */
    static final int AD_COLOR = Color.rgb(255, 193, 7);

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * This is reached only through TTAdManager.createAdNative, whereas in the SDK TTAdNative is an
     * interface.
     */
    TTAdNative(Context context) {
        mContext = context;
    }

    /**
     * 替身立即应答，总在 timeout 之内，所以不会回调 onTimeout
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        load(adSlot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(mContext)));
    }

    public void loadBannerAd(AdSlot adSlot, BannerAdListener listener) {
        load(adSlot, listener, () -> listener.onBannerAdLoad(new TTBannerAd(mContext)));
    }

    public void loadInteractionAd(AdSlot adSlot, InteractionAdListener listener) {
        load(adSlot, listener, () -> listener.onInteractionAdLoad(new TTInteractionAd()));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        load(adSlot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
            // Cached is reported in the same main-loop turn right after load, with no video
            // download in between, unlike the SDK, which reports it once the video has been
            // downloaded.
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        load(adSlot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            // As with reward video, cached follows load at once because no video is downloaded.
            listener.onFullScreenVideoCached();
        });
    }

    private void load(AdSlot adSlot, ErrorListener listener, Runnable fill) {
        Log.i("TTAdNative", "load " + adSlot.getCodeId());
        mHandler.post(() -> {
            if (isConnected(mContext)) {
                fill.run();
            } else {
                listener.onError(ERROR_NO_NETWORK, "网络不可用");
            }
        });
    }

    static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 纯色占位视图，居中显示一个词
     */
    static TextView placeholder(Context context, String word, int background, int textColor) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(background);
        view.setTextColor(textColor);
        view.setMinHeight(48);
        view.setPadding(16, 8, 16, 8);
        return view;
    }

    /**
     * 广告外框：里面是可点击的“广告”占位视图
     */
    static FrameLayout adFrame(Context context, View.OnClickListener onClick) {
        FrameLayout frame = new FrameLayout(context);
        TextView ad = placeholder(context, "广告", AD_COLOR, Color.BLACK);
        ad.setOnClickListener(onClick);
        frame.addView(ad);
        return frame;
    }

    /**
     * 在广告外框右上角加一个白字按钮
     */
    static void addCornerButton(FrameLayout frame, String word, int color, View.OnClickListener onClick) {
        TextView button = placeholder(frame.getContext(), word, color, Color.WHITE);
        button.setOnClickListener(onClick);
        frame.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
