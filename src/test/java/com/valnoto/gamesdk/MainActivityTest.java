/*
 * Robolectric tests that start UnityPlayerActivity, take the bridge from
 * UnityPlayer.currentActivity and check each ad path against the SDK stubs: which code ids load,
 * where the banner sits in the two window containers, how the interstitial and reward dialogs
 * appear, and what result reaches Unity. Loads are read back from the TTAdNative log lines, Unity
 * results from the UnityPlayer log, and offline cases come from clearing the shadow's active
 * network.
 */
package com.valnoto.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gamesdk.common.constant.AdInterface;
import com.unity3d.player.UnityPlayer;
import com.valnoto.gamesdk.zjsn.AdIDs;
import com.valnoto.gamesdk.zjsn.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页面与广告桥：Unity 通过 UnityPlayer.currentActivity 取得 AdInterface 调用
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * AdIDs.isShowAd is static, so a test that turns it on would affect the following tests
     * without this reset.
     */
    @After
    public void resetFlag() {
        AdIDs.isShowAd = false;
    }

    /** 像游戏一样：打开主页面，再从 UnityPlayer.currentActivity 取广告桥 */
    private static AdInterface launch(boolean showAd) {
        // The flag is set before setup() so that the activity's start-up work, which runs inside
        // create, start and resume, already sees it.
        AdIDs.isShowAd = showAd;
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Load callbacks are posted to the main looper, so idling runs them before the bridge is
        // handed back.
        idle();
        // This cast is how the game reaches the bridge, and it fails if the activity does not
        // implement AdInterface.
        return (AdInterface) UnityPlayer.currentActivity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 盖在窗口上的 Banner 容器，按对齐方向找 */
    private static FrameLayout container(int gravity) {
        // Banner containers are direct children of the decor view and are told apart only by their
        // gravity.
        ViewGroup decor = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            // A match needs FrameLayout params whose gravity is exactly TOP or BOTTOM combined
            // with CENTER_HORIZONTAL; any other child is skipped.
            if (child.getLayoutParams() instanceof FrameLayout.LayoutParams
                    && ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity == (gravity | Gravity.CENTER_HORIZONTAL)) {
                return (FrameLayout) child;
            }
        }
        // Returns null when no container has that gravity.
        return null;
    }

    private static List<String> loads() {
        // Returns the code ids passed to TTAdNative.load, in order, by stripping the 'load '
        // prefix the stub logs. It reads every line under that tag, so tests call ShadowLog.clear
        // first when they want to count only new loads.
        List<String> codeIds = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TTAdNative")) {
            codeIds.add(item.msg.substring("load ".length()));
        }
        return codeIds;
    }

    /** 断网：设备没有活动网络 */
    static void goOffline() {
        // The helper is package-private and static so SplashActivityTest can reuse it.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes TTAdNative.isConnected false, so later loads end in onError
        // and reward videos end in onVideoError.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** 插屏在 Timer 线程延时后才投递到主线程：等到新的对话框出现或超时 */
    private static Dialog awaitDialog(Dialog before) throws InterruptedException {
        // Polls up to 100 times at 20 ms each, about 2 s in total, idling the looper every round.
        // It returns the latest dialog either way, so a caller checks that no dialog appeared by
        // asserting the result is still the one passed in.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(20);
            idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    private static JSONObject lastUnityMessage() throws Exception {
        // Parses the newest UnityPlayer log line as the JSON the bridge sent to Unity; the test
        // fails if that line is not an 'SDK.AndroidSdkResult ' message.
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("UnityPlayer");
        String msg = items.get(items.size() - 1).msg;
        assertTrue(msg, msg.startsWith("SDK.AndroidSdkResult "));
        return new JSONObject(msg.substring("SDK.AndroidSdkResult ".length()));
    }

    @Test
    public void mainPageShowsUnityAndPreloadsAds() {
        // With ads on, start-up puts the Unity player first in the content view and adds a top and
        // a bottom banner container to the decor.
        launch(true);
        Activity activity = UnityPlayer.currentActivity;
        assertTrue(activity instanceof UnityPlayerActivity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertNotNull(container(Gravity.TOP));
        assertNotNull(container(Gravity.BOTTOM));
        // List equality checks the order as well: the banner first, then three interstitial slots,
        // then one reward-video slot.
        assertEquals(List.of(AdIDs.BANNER_POS_ID, AdIDs.INTERSTITIAL_1, AdIDs.INTERSTITIAL_2,
                AdIDs.INTERSTITIAL_3, AdIDs.REWARD_VIDEO_1), loads());
        assertFalse(ShadowLog.getLogsForTag("UMGameAgent").isEmpty());
    }

    @Test
    public void bannerMovesClosesAndEmptiesOnDislike() {
        // One banner view moves between the containers: TOP puts it in the top one, and the
        // no-argument form moves that same view to the bottom.
        AdInterface bridge = launch(true);
        FrameLayout top = container(Gravity.TOP);
        FrameLayout bottom = container(Gravity.BOTTOM);

        bridge.showBannerAD("TOP");
        assertEquals(1, top.getChildCount());
        assertEquals(View.VISIBLE, top.getVisibility());
        View banner = top.getChildAt(0);

        bridge.showBannerAD();
        assertEquals(0, top.getChildCount());
        assertSame(banner, bottom.getChildAt(0));

        // Closing hides both containers with INVISIBLE but leaves the banner attached; only
        // choosing a dislike reason removes it.
        bridge.closeBannerAD();
        assertEquals(View.INVISIBLE, top.getVisibility());
        assertEquals(View.INVISIBLE, bottom.getVisibility());

        ((ViewGroup) banner).getChildAt(1).performClick();
        AlertDialog dislike = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing the first reason calls onSelected, after which neither container holds the
        // banner.
        shadowOf(dislike).clickOnItem(0);
        assertEquals(0, top.getChildCount());
        assertEquals(0, bottom.getChildCount());
    }

    // 取消不喜欢会重新加载 Banner；加载失败清空两个容器
    @Test
    public void bannerDislikeCancelReloadsAndLoadErrorEmpties() {
        AdInterface bridge = launch(true);
        bridge.showBannerAD("BOTTOM");
        View banner = container(Gravity.BOTTOM).getChildAt(0);
        ((ViewGroup) banner).getChildAt(1).performClick();
        // Clearing the log here means loads() will report only the reload that the cancel
        // triggers.
        ShadowLog.clear();
        // Going offline before the cancel makes that reload fail, which drives the error path that
        // empties the containers.
        goOffline();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The reload's result is posted to the main looper, so the test idles before checking it.
        idle();
        assertEquals(List.of(AdIDs.BANNER_POS_ID), loads());
        assertEquals(0, container(Gravity.BOTTOM).getChildCount());
    }

    @Test
    public void interstitialShowsAfterDelayAndReloadsOnDismiss() throws Exception {
        AdInterface bridge = launch(true);
        ShadowLog.clear();
        // Position 7 has no slot, so preloading it starts no load.
        bridge.preloadedInteractionAD(7, "无此广告位");
        idle();
        assertTrue(loads().isEmpty());

        bridge.showInteractionAD(2, "插屏_结算");
        // This form of showInteractionAD still shows only after a Timer delay, so the test waits
        // with awaitDialog instead of a single idle.
        Dialog dialog = awaitDialog(null);
        assertTrue(dialog.isShowing());
        // Dismissing the dialog calls onAdDismiss, which reloads the same slot, INTERSTITIAL_2.
        dialog.dismiss();
        idle();
        assertEquals(List.of(AdIDs.INTERSTITIAL_2), loads());

        // Offline, the preload for position 3 fails, so even a show with zero delay opens no new
        // dialog and the latest dialog is still the dismissed one.
        goOffline();
        bridge.preloadedInteractionAD(3, "插屏_暂停");
        idle();
        bridge.showInteractionAD(3, 0, "插屏_暂停");
        assertSame(dialog, awaitDialog(dialog));
    }

    @Test
    public void rewardVideoReportsCompletionAndError() throws Exception {
        AdInterface bridge = launch(true);
        bridge.showRewardVideo(1, "激励视频_提示");
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advancing the looper 3000 ms reaches the stub's video length, which fires
        // onVideoComplete and then onRewardVerify.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // Completion reaches Unity as type REWARD_VIDEO with event completion and code 200, and
        // return_str is "1" for position 1.
        JSONObject result = lastUnityMessage();
        assertEquals("REWARD_VIDEO", result.getString("type"));
        assertEquals("1", result.getString("return_str"));
        assertEquals("completion", result.getString("event"));
        assertEquals(200, result.getInt("code"));

        // The first video is closed before the offline retry, so its dismiss runs onAdClose and
        // removes any pending completion.
        ShadowDialog.getLatestDialog().dismiss();
        goOffline();
        // Offline, the stub calls onVideoError as soon as the video is shown, and this reaches
        // Unity as event error with code 500.
        bridge.showRewardVideo(1, "激励视频_提示");
        idle();
        result = lastUnityMessage();
        assertEquals("error", result.getString("event"));
        assertEquals(500, result.getInt("code"));
    }

    @Test
    public void backWithNoInstallDialogFinishes() {
        // With ads off, back finishes the activity; the stub's exit-install check always returns
        // false, so no install dialog gets in the way.
        launch(false);
        UnityPlayer.currentActivity.onBackPressed();
        assertTrue(UnityPlayer.currentActivity.isFinishing());
    }

    @Test
    public void logoutAsksAndCancelCloses() {
        AdInterface bridge = launch(false);
        // Logout asks for confirmation in a dialog, and its negative button closes that dialog
        // while the activity keeps running.
        bridge.logout();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(UnityPlayer.currentActivity.isFinishing());
    }

    @Test
    public void flagOffMakesEveryAdCallDoNothing() throws Exception {
        // With isShowAd off every bridge call does nothing: no loads, no banner, no dialog and no
        // SDK message to Unity, and both button queries answer false.
        AdInterface bridge = launch(false);
        assertFalse(bridge.isShowAdButton());
        assertFalse(bridge.isShowShopButton());
        assertFalse(((MainActivity) bridge).isOpenBox());
        bridge.preloadedBannerAD();
        bridge.showBannerAD("TOP");
        bridge.preloadedInteractionAD(1, "插屏_返回");
        bridge.showInteractionAD(1, 0, "插屏_返回");
        bridge.preloadedRewardVideo(1, "激励视频_提示");
        bridge.showRewardVideo(1, "激励视频_提示");
        bridge.doBuy(1, "商品");
        bridge.preloadedLogoutAD();
        // The sleep gives any Timer-delayed interstitial time to post before the idle, so a show
        // that should not happen would still be caught.
        Thread.sleep(100);
        idle();
        assertTrue(loads().isEmpty());
        assertEquals(0, container(Gravity.TOP).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());
        // Only log lines starting with 'SDK.' count here; other UnityPlayer log lines are allowed.
        assertTrue(ShadowLog.getLogsForTag("UnityPlayer").stream().noneMatch(item -> item.msg.startsWith("SDK.")));

        // isOpenBox reads the flag on every call, so flipping the flag afterwards turns its answer
        // to true without relaunching the activity.
        AdIDs.isShowAd = true;
        assertTrue(((MainActivity) bridge).isOpenBox());
    }
}
