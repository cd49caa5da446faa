/*
 * Shows a splash ad, then opens UnityPlayerActivity and finishes itself. onCreate posts a fallback
 * MSG_GO_MAIN message and then starts the ad request. The activity leaves through goToMainActivity
 * on whichever comes first: an SDK error or timeout, the ad being skipped or its countdown ending,
 * the fallback message, or a resume after onStop. mHasLoaded lets handleMsg ignore the fallback
 * once the SDK has answered, and onStop sets mForceGoMain for the next onResume to act on.
 */
package com.valnoto.gamesdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.MainThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valnoto.gamesdk.R;
import com.valnoto.gamesdk.UnityPlayerActivity;
import com.valnoto.gamesdk.zjsn.AdIDs;
import com.valnoto.toutiao.config.TTAdManagerHolder;
import com.valnoto.toutiao.utils.TToast;
import com.valnoto.toutiao.utils.WeakHandler;
import com.game.plugin.protocol;
import com.gamesdk.common.utils.DebugUtil;

import utils.gamebox.req.ProtocolBase;

/**
 * 开屏页：加载并展示开屏广告，结束、出错或超时后跳转到主页面
 * */
public class SplashActivity extends Activity implements WeakHandler.IHandler {


    private static final String LOG_TAG = SplashActivity.class.getSimpleName();

    /**
     * Delivers the delayed fallback message to handleMsg on this activity.
     */
    private final WeakHandler mHandler = new WeakHandler(this);
    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;//开屏广告容器
    /**
     * 是否强制跳转到主页面
     */
    private boolean mForceGoMain;//这里记录onStop事件，如果从后台切回，则强制跳转到主页
    /**
     * Set by every SDK outcome, and also when ads are disabled; while it is true, handleMsg
     * ignores the fallback message.
     */
    private boolean mHasLoaded;//是否加载完成
    /**
     * Milliseconds, used both as the fallback message delay and as the timeout passed to the SDK
     * load call.
     */
    private static final int AD_TIME_OUT = 2000; //开屏广告超时时间
    private static final int MSG_GO_MAIN = 1; //超时跳转主页面的消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        protocol.r(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // Posted before loadSplashAd, which may leave at once when ads are off; in that case
        // mHasLoaded is already true when this message arrives, so handleMsg does nothing.
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        if (mForceGoMain) {
            // Clears the pending fallback before leaving so handleMsg has nothing left to act on.
            mHandler.removeCallbacksAndMessages(null);
            goToMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {

        // With ads disabled no request is made; mHasLoaded is marked first so the fallback message
        // posted in onCreate is ignored.
        if (!AdIDs.isShowAd){

            mHasLoaded = true;
            goToMainActivity();

        }else{

            //创建开屏广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdIDs.SPLASH_POS_ID) //广告位id
                    .setSupportDeepLink(true) //是否支持DeepLink跳转
                    .setImageAcceptedSize(1080, 1920) //图片尺寸
                    .build();
            //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                @MainThread
                public void onError(int code, String message) {
                    DebugUtil.e(LOG_TAG, "开屏广告请求出错 code=" + code + ",message=" + message);
                    // Error path: mark loaded so the fallback is ignored, then leave right away.
                    mHasLoaded = true;
                    goToMainActivity();
                }

                @Override
                @MainThread
                public void onTimeout() {
                    mHasLoaded = true;
                    DebugUtil.e(LOG_TAG, "开屏广告加载超时");
                    goToMainActivity();
                }

                @Override
                @MainThread
                public void onSplashAdLoad(TTSplashAd ad) {
                    DebugUtil.e(LOG_TAG, "开屏广告请求成功");
                    mHasLoaded = true;
                    // Once an ad arrives the fallback is cancelled so the 2000 ms timer cannot cut
                    // the ad short; from here leaving depends on onAdSkip, onAdTimeOver or the
                    // onStop/onResume pair.
                    mHandler.removeCallbacksAndMessages(null);
                    if (ad == null) {
                        return;
                    }
                    //获取SplashView
                    View view = ad.getSplashView();

                    // Cleared first so the container holds only this one splash view.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);

                    //设置SplashView的交互监听器
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            DebugUtil.e(LOG_TAG, "开屏广告点击");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            DebugUtil.e(LOG_TAG, "开屏广告展示");
                        }

                        @Override
                        public void onAdSkip() {
                            DebugUtil.e(LOG_TAG, "开屏广告跳过");
                            // Skipping the ad and the countdown ending below both lead to the same
                            // exit.
                            goToMainActivity();
                        }

                        @Override
                        public void onAdTimeOver() {
                            DebugUtil.e(LOG_TAG, "开屏广告倒计时结束");
                            goToMainActivity();
                        }
                    });

                }
            }, AD_TIME_OUT);
        }
    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // 兜底计时已跳转后，迟到的SDK回调不再重复打开主页面
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent( SplashActivity.this, UnityPlayerActivity.class);
        startActivity(intent);
        // Runs after startActivity, so the splash view is removed before finish.
        mSplashContainer.removeAllViews();
        this.finish();
    }

    private void showToast(String msg) {
        TToast.show(this, msg);
    }

    @Override
    public void handleMsg(Message msg) {
        // The fallback only acts while no SDK callback has set mHasLoaded, e.g. when the request
        // is still pending after 2000 ms.
        if (msg.what == MSG_GO_MAIN && !mHasLoaded) {
            DebugUtil.e(LOG_TAG, "广告已超时，跳到主页面");
            goToMainActivity();
        }
    }

    /**
     * 这里捕获物理返回键和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so the back key does not close the splash before the
        // ad flow decides where to go.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {

        ProtocolBase.postRequest(this);

        super.onStart();
    }
}
