/*
 * Runs a Unity game's ad integration. It creates the ad SDK client, preloads a banner, three
 * interstitials and one rewarded video, and shows or hides them when the game calls the
 * AdInterface methods. Loaded ads are kept in static fields and maps keyed by a slot number: load
 * callbacks write into this shared state and the show methods read it later. Loads and shows are
 * posted to the UI thread. An interstitial is reloaded after it is dismissed and a rewarded video
 * after it is closed, and rewarded-video outcomes go back to Unity as a JSON message.
 */
package com.valnoto.gamesdk.zjsn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.downloadnew.core.ExitInstallListener;
import com.valnoto.toutiao.config.TTAdManagerHolder;
import com.valnoto.toutiao.utils.DensityUtil;
import com.gamesdk.common.constant.AdInterface;
import com.gamesdk.common.utils.DebugUtil;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all ad state here is static, so the anonymous listeners and Runnables reach it without an
 * instance, and each onCreate overwrites what an earlier instance stored.
 */
public class MainActivity extends Activity implements AdInterface {

    private static final String LOG_TAG = MainActivity.class.getSimpleName();

    /**
     * Set first thing in onCreate and used by every Runnable and listener as the Activity to post
     * to, to show ads on, and to cast back to MainActivity when a reload is started; onCreate must
     * have run before any interface method is called.
     */
    private static Activity mActivity;

    /**
     * Banner view
     */
    private static View bannerView;

    /**
     * 穿山甲广告加载对象
     */
    private static TTAdNative mTTAdNative;

    /**
     * 顶部
     */
    private static FrameLayout mBannerTopContainer;

    /**
     * 底部
     */
    private static FrameLayout mBannerBottomContainer;

    /**
     * 插屏广告位ID Map
     */
    private static Map<Integer, String> mInterstitialAdPosMaps;

    /**
     * 插屏广告Map
     */
    private static Map<Integer, TTInteractionAd> mTTInteractionAdMaps;

    /**
     * 当前展示的插屏广告位
     */
    private static int interstitialAdShowIndex = 1;

    /**
     * 激励视频Map
     */
    private static Map<Integer, TTRewardVideoAd> mTTRewardVideoAdMaps;

    /**
     * 当前展示的激励视频广告位
     */
    private static int rewardVideoAdShowIndex = 1;

    /**
     * 是否已提示下载中
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Holds the latest full-screen video from loadFullScreenVideoAD; each successful load replaces
     * it and attaches a new listener, and a failed load leaves the earlier ad in place.
     */
    private static TTFullScreenVideoAd mttFullVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 保存当前MainActivity
        mActivity = this;

        // 添加Banner容器
        addBannerViewToContentView(mActivity, Gravity.TOP);
        // Both containers are attached before any ad loads, so showBannerAD can move the single
        // banner view between top and bottom.
        addBannerViewToContentView(mActivity, Gravity.BOTTOM);

        // 广告ID
        mInterstitialAdPosMaps = new HashMap<Integer, String>();
        // 插屏
        mTTInteractionAdMaps = Collections.synchronizedMap(new HashMap<Integer, TTInteractionAd>());
        // 激励
        mTTRewardVideoAdMaps = new HashMap<Integer, TTRewardVideoAd>();

        // Replaces the map created just above with a filled one; it must run before the
        // interstitial preloads below, because preloadedInteractionAD skips any slot with no key
        // in this map.
        initAdPosId();

        // onCreate already runs on the UI thread, and Activity.runOnUiThread runs the Runnable at
        // once in that case, so mTTAdNative exists before the preload calls below use it in their
        // own posted Runnables.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //初始化友盟统计
                UMGameAgent.init(mActivity);

                // 初始化穿山甲
                initTTAdSdk();
            }
        });

        // 预加载Banner
        preloadedBannerAD();

        // 预加载插屏
        preloadedInteractionAD(1, "插屏_" + "返回");
        // Slots 1, 2 and 3 match the keys initAdPosId puts in the map, so each preload finds a
        // code ID; a slot number outside those would be skipped without a load.
        preloadedInteractionAD(2, "插屏_" + "结算");
        preloadedInteractionAD(3, "插屏_" + "暂停");

        // 预加载激励视频
        preloadedRewardVideo(1, "激励视频_" + "提示");
    }

    /**
     * Maps interstitial slot numbers 1 to 3 to their code IDs from AdIDs. preloadedInteractionAD
     * loads only slots present here, and showInteractionAD looks up loaded ads under these same
     * numbers.
     */
    public void initAdPosId() {
        // 广告ID设置
        mInterstitialAdPosMaps=new HashMap<Integer, String>();

        mInterstitialAdPosMaps.put(1,AdIDs.INTERSTITIAL_1);
        mInterstitialAdPosMaps.put(2,AdIDs.INTERSTITIAL_2);
        mInterstitialAdPosMaps.put(3,AdIDs.INTERSTITIAL_3);

    }

    /**
     * 初始化穿山甲SDK
     */
    private void initTTAdSdk(){
        // 创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // 必要时申请必要权限, 也可以在AndroidManifest.xml文件中直接申请，SDK不提供动态申请权限的Api
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
    }

    /**
     * The analytics session is paired with the lifecycle: resumed here and paused in onPause, each
     * after the super call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UMGameAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
    }

    /**
     * Lets the ad SDK handle Back first. When it returns true it has shown its own install prompt,
     * and the Activity is then finished only from onExitInstall. Otherwise the default Back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        //监听统一Back返回事件，其中包括
        //1、如果存在历史未弹出的应用下载二次确认对话框，弹出该确认对话框；
        //2、如果存在开屏、信息流、插屏等广告，执行广告的特定关闭或其它动作；
        //3、无上述两类情况，弹出应用退出对话框。
        //如果返回true，表示Back事件已经被拦截，开屏等广告被关闭，或弹出了应用下载二次确认对话框或应用退出对话框。
        boolean isShowInstallDialog = TTAdManagerHolder.get().tryShowInstallDialogWhenExit(mActivity, new ExitInstallListener() {
            @Override
            public void onExitInstall() {
                finish();
            }
        });
        if (!isShowInstallDialog) {//没有弹窗，直接退出
            super.onBackPressed();
        }
    }

    @Override
    public void doBuy(int goodsId,String goodsDesc) {
        // Nothing
    }

    /**
     * Every ad call is gated on AdIDs.isShowAd: when it is false, the banner calls do nothing and
     * the interstitial and reward calls only log. The load is posted so it runs on the UI thread,
     * whatever thread the caller is on.
     */
    @Override
    public void preloadedBannerAD() {
        if (AdIDs.isShowAd) {
            DebugUtil.e(LOG_TAG,"预加载Banner广告");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 加载广告
                    loadBannerAd(AdIDs.BANNER_POS_ID);
                }
            });
        }
    }

    /**
     * Defaults to the bottom container.
     */
    @Override
    public void showBannerAD() {
        showBannerAD("BOTTOM");
    }

    /**
     * Moves the one cached banner view into the chosen container after clearing both, since a View
     * can have only one parent. position must be non-null and exactly "TOP" or "BOTTOM"
     * (case-sensitive); any other string does nothing. If no banner has loaded yet, bannerView is
     * null and the call is ignored.
     */
    @Override
    public void showBannerAD(final String position) {
        if (AdIDs.isShowAd) {
            DebugUtil.e(LOG_TAG,"展示Banner广告, position=" + position);
            if (bannerView != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: showBannerAD("TOP") empties both containers, adds bannerView to
                        // the top one and makes it visible, leaving the bottom one empty.
                        if (mBannerTopContainer != null && position.equals("TOP")) {
                            mBannerBottomContainer.removeAllViews();
                            mBannerTopContainer.removeAllViews();
                            mBannerTopContainer.addView(bannerView);
                            mBannerTopContainer.setVisibility(View.VISIBLE);
                        } else if (mBannerBottomContainer != null && position.equals("BOTTOM")) {
                            mBannerTopContainer.removeAllViews();
                            mBannerBottomContainer.removeAllViews();
                            mBannerBottomContainer.addView(bannerView);
                            mBannerBottomContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only sets INVISIBLE, so the banner view stays attached and its layout space is kept; a later
     * showBannerAD re-adds it and sets VISIBLE again.
     */
    @Override
    public void closeBannerAD() {
        if (AdIDs.isShowAd) {
            DebugUtil.e(LOG_TAG,"关闭Banner广告");
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBannerTopContainer != null) {
                        mBannerTopContainer.setVisibility(View.INVISIBLE);
                    }
                    if (mBannerBottomContainer != null) {
                        mBannerBottomContainer.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Looks up the slot's code ID and starts an asynchronous load whose callback stores the ad
     * under that slot. Exceptions thrown while starting the load are swallowed, so a failure
     * leaves the slot as it was.
     */
    @Override
    public void preloadedInteractionAD(final int adPosId, final String posDesc) {

        DebugUtil.e(LOG_TAG,"预加载插屏广告：" + adPosId + ", 广告控制AdIDs.isShowAd=" + AdIDs.isShowAd);

        if (AdIDs.isShowAd) {
            // 主线程中触发
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A slot missing from the code-ID map gets no load and no log beyond the
                        // one above.
                        if (mInterstitialAdPosMaps != null && mInterstitialAdPosMaps.containsKey(adPosId)) {
                            loadTTInteractionAD(adPosId, mInterstitialAdPosMaps.get(adPosId));
                        }
                    } catch (Exception e) {}
                }
            });
        }

    }

    /**
     * Records the slot as the one to reload after a dismissal, then waits delay milliseconds on a
     * new Timer thread before checking for a loaded ad and posting the show to the UI thread. The
     * check happens when the delay ends, so a load finishing during the wait is still shown. If
     * nothing is stored, the call just ends, and a negative delay makes Timer.schedule throw.
     */
    @Override
    public void showInteractionAD(final int adPosId,final int delay, String posDesc) {
        DebugUtil.e(LOG_TAG,"展示插屏广告：" + adPosId + ", 广告控制AdIDs.isShowAd=" + AdIDs.isShowAd);

        if (AdIDs.isShowAd) {
            // Read by onAdDismiss of every loaded interstitial, so whichever slot was passed here
            // last is the one reloaded when any interstitial closes.
            interstitialAdShowIndex = adPosId;
            // 延时展示插屏广告
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mTTInteractionAdMaps.containsKey(adPosId) && mTTInteractionAdMaps.get(adPosId) != null) {
                        // 主线程中触发
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // 显示插屏广告
                                    mTTInteractionAdMaps.get(adPosId).showInteractionAd(mActivity);
                                } catch (Exception e) {}
                            }
                        });
                    }
                    // Cancelling the one-shot Timer ends its background thread once the task has
                    // run; without it the thread could stay alive until the Timer is
                    // garbage-collected.
                    timer.cancel();
                }
            }, delay);
        }

    }

    /**
     * Uses a fixed 300 ms delay; for example, showInteractionAD(2, desc) shows slot 2's ad 300 ms
     * later if it has loaded by then.
     */
    @Override
    public void showInteractionAD(int adPosId, final String posDesc) {
        showInteractionAD(adPosId,300,posDesc);
    }

    /**
     * Every slot loads the same code ID, AdIDs.REWARD_VIDEO_1; the slot number only picks the map
     * key the loaded ad is stored under.
     */
    @Override
    public void preloadedRewardVideo(final int adPosId, final String posDesc) {

        DebugUtil.e(LOG_TAG,"预加载激励视频广告：" + adPosId + ", 广告控制AdIDs.isShowAd=" + AdIDs.isShowAd);

        if (AdIDs.isShowAd) {
            // 主线程中触发
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        loadTTRewardVideoAD(adPosId, AdIDs.REWARD_VIDEO_1);
                    } catch (Exception e) {}
                }
            });
        }

    }

    /**
     * Records the slot for the completion and error reports and for the reload on close, then
     * shows the stored ad on the UI thread. With nothing stored for the slot (not loaded yet, or
     * cleared by a load error), nothing is shown and no message goes to Unity.
     */
    @Override
    public void showRewardVideo(final int adPosId, final String posDesc) {

        DebugUtil.e(LOG_TAG,"展示激励视频广告：" + adPosId + ", 广告控制AdIDs.isShowAd=" + AdIDs.isShowAd);

        if (AdIDs.isShowAd) {

            rewardVideoAdShowIndex = adPosId;

            // 主线程中触发
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Both checks are needed because a failed reload stores null under an
                        // existing key.
                        if (mTTRewardVideoAdMaps.containsKey(adPosId) && mTTRewardVideoAdMaps.get(adPosId) != null) {
                            //调用此方法，可以展示广告
                            mTTRewardVideoAdMaps.get(adPosId).showRewardVideoAd(mActivity);
                        }
                    } catch (Exception e) {}
                }
            });

        }

    }

    /**
     * Tells the game to hide its ad and shop buttons whatever AdIDs.isShowAd holds.
     */
    @Override
    public boolean isShowAdButton() {
        return false;
    }

    @Override
    public boolean isShowShopButton() {
        return false;
    }

    /**
     * Reports the same switch that gates every ad call here.
     */
    public boolean isOpenBox() {
        return AdIDs.isShowAd;
    }

    @Override
    public void preloadedLogoutAD() {
        // Nothing
    }

    /**
     * Shows a cancellable confirm dialog on the UI thread. The confirming choice is set as the
     * neutral button; it finishes the Activity and then ends the whole process with
     * System.exit(0), while the negative button only dismisses the dialog.
     */
    @Override
    public void logout() {

        DebugUtil.e(LOG_TAG,"调用退出");

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("是否退出游戏？").setCancelable(true)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                mActivity.finish();
                                System.exit(0);
                            }
                        });
                builder.show();

            }
        });

    }

    /**
     * 加载穿山甲的Banner广告
     * @param codeId
     */
    private void loadBannerAd(String codeId) {
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DensityUtil.dp2px(mActivity, AdIDs.BANNER_WIDTH), DensityUtil.dp2px(mActivity, AdIDs.BANNER_HEIGHT))
                .build();

        // The request asks for AdIDs.BANNER_WIDTH by BANNER_HEIGHT dp converted to pixels. Only
        // this listener assigns bannerView, so showBannerAD does nothing until a load succeeds.
        mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {

            @Override
            public void onError(int code, String message) {
                // A failed load empties both containers but leaves bannerView as it was, so
                // showBannerAD can still put an earlier banner back.
                DebugUtil.e(LOG_TAG,"Banner load error : " + code + ", " + message);
                if(mBannerTopContainer != null){
                    mBannerTopContainer.removeAllViews();
                }
                if(mBannerBottomContainer !=null){
                    mBannerBottomContainer.removeAllViews();
                }
            }

            @Override
            public void onBannerAdLoad(final TTBannerAd ad) {
                if (ad == null) {
                    return;
                }
                
                // Assigned before the null check, so a load that yields no view also clears a
                // previously cached banner.
                bannerView = ad.getBannerView();

                if (bannerView == null) {
                    return;
                }

                ad.setSlideIntervalTime(AdIDs.BANNER_CAROUSEL_TIME);
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        DebugUtil.e(LOG_TAG,"Banner广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        DebugUtil.e(LOG_TAG,"Banner广告展示");
                    }
                });

                bindDownloadListener(ad);

                // Choosing a dislike reason empties both containers but keeps bannerView, so a
                // later showBannerAD can show the same banner again. Cancelling the dislike menu
                // starts a new banner load whose result replaces bannerView.
                ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        DebugUtil.e(LOG_TAG,"Banner点击 " + value);
                        //用户选择不喜欢原因后，移除广告展示
                        if (mBannerTopContainer != null) {
                            mBannerTopContainer.removeAllViews();
                        }

                        if (mBannerBottomContainer != null) {
                            mBannerBottomContainer.removeAllViews();
                        }
                    }

                    @Override
                    public void onCancel() {
                        DebugUtil.e(LOG_TAG,"Banner点击取消 ");
                        // 重新加载Banner
                        ((MainActivity)mActivity).preloadedBannerAD();
                    }
                });
            }

        });
    }

    /**
     * Attaches download-state logging to a banner. mHasShowDownloadActive belongs to the instance
     * and is never reset, so the downloading message is logged only for the first active download
     * and stays silent for later banners.
     */
    private void bindDownloadListener(TTBannerAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                DebugUtil.e(LOG_TAG,"Banner点击图片开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    DebugUtil.e(LOG_TAG,"Banner下载中，点击图片暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                DebugUtil.e(LOG_TAG,"Banner下载暂停，点击图片继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                DebugUtil.e(LOG_TAG,"Banner下载失败，点击图片重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                DebugUtil.e(LOG_TAG,"Banner安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                DebugUtil.e(LOG_TAG,"Banner点击图片安装");
            }
        });
    }

    /**
     * Loads one interstitial with a square 266 by 266 dp image size and stores it under adPosId
     * when it arrives. Because the store happens in the callback, a show request before then finds
     * nothing. A newer load for the same slot replaces the older ad.
     */
    private void loadTTInteractionAD(final int adPosId, String codeId){
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DensityUtil.dp2px(mActivity, 266), DensityUtil.dp2px(mActivity, 266))
                .build();
        mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtil.e(LOG_TAG,"code:"+code + " message:" + message);
                // A failed load replaces a stored ad with null: the key stays, but
                // showInteractionAD's null check then skips it. A slot that never loaded stays
                // absent.
                if (mTTInteractionAdMaps.containsKey(adPosId) && mTTInteractionAdMaps.get(adPosId) != null) {
                    mTTInteractionAdMaps.put(adPosId, null);
                }
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                //设置交互广告的状态监听
                ttInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        DebugUtil.e(LOG_TAG,"被点击");
                    }

                    @Override
                    public void onAdShow() {
                        DebugUtil.e(LOG_TAG,"被展示");
                    }

                    // Reloads the slot held in interstitialAdShowIndex when this ad closes, which
                    // keeps one ad ready per shown slot; the field is read at dismissal time, not
                    // when this ad was loaded.
                    @Override
                    public void onAdDismiss() {
                        DebugUtil.e(LOG_TAG,"插屏广告消失");
                        ((MainActivity)mActivity).preloadedInteractionAD(interstitialAdShowIndex, "预加载插屏_" + interstitialAdShowIndex);
                    }
                });
                // 下载类广告
                if (ttInteractionAd.getInteractionType() == 4) {
                    // Download callbacks are attached only for interaction type 4, and they only
                    // log.
                    ttInteractionAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            DebugUtil.e(LOG_TAG,"点击开始下载");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            DebugUtil.e(LOG_TAG,"下载中");
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            DebugUtil.e(LOG_TAG,"下载暂停");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            DebugUtil.e(LOG_TAG,"下载失败");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            DebugUtil.e(LOG_TAG,"下载完成");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            DebugUtil.e(LOG_TAG,"安装完成");
                        }
                    });
                }
                // showInteractionAD's Timer task reads this map off the UI thread, so all access
                // goes through the synchronized wrapper created in onCreate.
                mTTInteractionAdMaps.put(adPosId, ttInteractionAd);
            }
        });
    }

    /**
     * Requests a portrait rewarded video with an empty user ID, a reward of 3 of the named item
     * and an ad count of 2. Only the single ad passed to onRewardVideoAdLoad is kept, under
     * adPosId.
     */
    private void loadTTRewardVideoAD(final int adPosId, String codeId){
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                //必传参数，表来标识应用侧唯一用户；若非服务器回调模式或不需sdk透传场景，可设置为空字符串
                .setUserID("")
                .setOrientation(1) //期望视频的播放方向：竖屏
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtil.e(LOG_TAG,"视频广告获取失败--code:" + code+",message:" + message);
                // Same rule as for interstitials: an existing ad becomes null on failure, and an
                // absent slot stays absent.
                if (mTTRewardVideoAdMaps.containsKey(adPosId) && mTTRewardVideoAdMaps.get(adPosId) != null) {
                    mTTRewardVideoAdMaps.put(adPosId, null);
                }
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，play这个广告不会有任何的缓冲
            @Override
            public void onRewardVideoCached() {
                DebugUtil.e(LOG_TAG,"视频广告缓存保存成功");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                DebugUtil.e(LOG_TAG,"视频广告素材加载");
                // Stored first, then read back from the map to attach listeners. A later load for
                // the same slot replaces both the ad and its listeners.
                mTTRewardVideoAdMaps.put(adPosId, ad);

                mTTRewardVideoAdMaps.get(adPosId).setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        DebugUtil.e(LOG_TAG,"激励视频被曝光");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        DebugUtil.e(LOG_TAG,"激励视频广告条被点击");
                    }

                    // Reloads the slot last passed to showRewardVideo, so an ad is ready for its
                    // next show; the reload uses the same code ID whatever the slot.
                    @Override
                    public void onAdClose() {
                        DebugUtil.e(LOG_TAG,"激励视频广告被关闭");
                        ((MainActivity)mActivity).preloadedRewardVideo(rewardVideoAdShowIndex, "预加载插屏_" + rewardVideoAdShowIndex);
                    }

                    @Override
                    public void onVideoComplete() {
                        DebugUtil.e(LOG_TAG,"激励视频广告播放完成，发放奖励");
                        // Reports success with the slot from rewardVideoAdShowIndex as return_str.
                        // For slot 1 Unity receives code 200, type REWARD_VIDEO, return_str "1"
                        // and event completion.
                        androidCallUnity(200,"REWARD_VIDEO",String.valueOf(rewardVideoAdShowIndex),"completion","视频播放完成，奖励发放成功");
                    }

                    @Override
                    public void onVideoError() {
                        DebugUtil.e(LOG_TAG,"激励视频广告出错");
                        // Same message shape as completion, with code 500 and event error.
                        androidCallUnity(500,"REWARD_VIDEO",String.valueOf(rewardVideoAdShowIndex),"error","视频播放错误");
                    }

                    // Reward verification is only logged; the report to Unity comes from
                    // onVideoComplete alone.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        DebugUtil.e(LOG_TAG,"激励视频广告：onRewardVerify");
                    }
                });

                mTTRewardVideoAdMaps.get(adPosId).setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        DebugUtil.e(LOG_TAG,"下载准备？？：onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        DebugUtil.e(LOG_TAG,"下载开始：onDownloadActive");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        DebugUtil.e(LOG_TAG,"下载暂停：onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        DebugUtil.e(LOG_TAG,"下载失败：onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        DebugUtil.e(LOG_TAG,"下载完成：onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        DebugUtil.e(LOG_TAG,"已安装：onInstalled");
                    }
                });
            }
        });
    }

    /**
     * Loads a full-screen video for the given orientation with a 1080 by 1920 image size. The
     * callbacks only log, apart from storing the ad in mttFullVideoAd.
     */
    private void loadFullScreenVideoAD(String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080, 1920)
            .setOrientation(orientation)
            .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtil.e(LOG_TAG,"全屏视频广告获取失败--code:" + code+",message:" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                DebugUtil.e(LOG_TAG,"FullVideoAd loaded");
                mttFullVideoAd = ttFullScreenVideoAd;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        DebugUtil.e(LOG_TAG,"FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        DebugUtil.e(LOG_TAG,"FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        DebugUtil.e(LOG_TAG,"FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        DebugUtil.e(LOG_TAG,"FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        DebugUtil.e(LOG_TAG,"FullVideoAd skipped");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                DebugUtil.e(LOG_TAG,"FullVideoAd video cached");
            }
        });

    }

    /**
     * 添加Banner控件到界面
     * @param context
     */
    private void addBannerViewToContentView(Context context, int gravity) {
        // BOTTOM and any other gravity create the bottom container, and each call makes a new
        // container, so calling again with the same gravity attaches another one, and only the
        // newest stays in the field.
        if (gravity == Gravity.TOP) {
            mBannerTopContainer = new FrameLayout(context);
        } else if (gravity == Gravity.BOTTOM) {
            mBannerBottomContainer = new FrameLayout(context);
        } else {
            mBannerBottomContainer = new FrameLayout(context);
        }

        // The container is added straight to the window's decor view, so it sits over the game
        // content and takes no part in its layout.
        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Example: TOP | CENTER_HORIZONTAL is 0x30 | 0x01 = 0x31, a full-width strip pinned to the
        // top. With BOTTOM (0x50) it becomes 0x51 and sits at the bottom.
        params.gravity = (gravity | Gravity.CENTER_HORIZONTAL);

        if (gravity == Gravity.TOP) {
            rootView.addView(mBannerTopContainer, params);
        } else if (gravity == Gravity.BOTTOM) {
            rootView.addView(mBannerBottomContainer, params);
        } else {
            rootView.addView(mBannerBottomContainer, params);
        }
    }

    /**
     * Android广播调用Unity
     * @param code
     * @param type
     * @param returnStr
     * @param event
     * @param message
     */
    private void androidCallUnity(int code, String type, String returnStr, String event, String message){
        // Builds a flat JSON object and sends it to Unity's "SDK" object, method AndroidSdkResult.
        // If a put throws, the error is logged and the partly filled object is still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("type",type);
            json.put("return_str",returnStr);
            json.put("event",event);
            json.put("code",code);
            json.put("msg",message);
        } catch (JSONException e) {
            DebugUtil.e(LOG_TAG, e.getMessage());
        }
        UnityPlayer.UnitySendMessage("SDK","AndroidSdkResult", json.toString());
    }

    /**
     * 检查网络连接是否有效（wifi / gprs）
     * @param context
     * @return
     */
    private boolean isNetworkConnected(Context context) {
        // Returns true only when a context is given, an active network exists and that network
        // reports itself available; a null context or no active network gives false.
        if (context != null) {
            // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager mConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取网络连接管理的对象
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                // 判断当前网络是否已经连接
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
