/*
 * Robolectric tests for the ways SplashActivity reaches UnityPlayerActivity: straight through with
 * ads off, and with ads on through skip, countdown end, load error, a fallback timer racing a late
 * error, and coming back from the background, plus the swallowing of the back and home keys. Each
 * route is checked to start the main page and to finish the splash.
 */
package com.valnoto.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.valnoto.gamesdk.activity.SplashActivity;
import com.valnoto.gamesdk.zjsn.AdIDs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The static ad flag is reset after each test so it does not carry over into the next one.
     */
    @After
    public void resetFlag() {
        AdIDs.isShowAd = false;
    }

    private static void assertOpenedMain(SplashActivity splash) {
        // Taking the next started intent removes it from the shadow's queue, so a second call
        // returns the following start, or null if there is none.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void adsOffOpensMainPage() {
        // With ads off the layout still contains the splash container, yet the main page opens
        // during setup without any idling.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.findViewById(R.id.splash_container) instanceof ViewGroup);
        assertOpenedMain(splash);
    }

    @Test
    public void splashAdFillsContainerAndSkipOpensMainPage() {
        AdIDs.isShowAd = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash ad load is posted, so idling is what adds the ad view; until the ad is
        // skipped or counts down, nothing else opens.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());

        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertOpenedMain(splash);
    }

    // 加载成功后 2000 ms 的兜底计时被取消，倒计时结束才跳转
    @Test
    public void countdownEndOpensMainPage() {
        AdIDs.isShowAd = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // By 2500 ms the 2000 ms fallback would already have fired had it not been cancelled, so
        // nothing has opened yet.
        idleFor(2500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Another 1000 ms ends the countdown, and only then does the main page open.
        idleFor(1000);
        assertOpenedMain(splash);
    }

    @Test
    public void loadErrorOpensMainPage() {
        AdIDs.isShowAd = true;
        // Going offline before the activity is built makes the splash load fail, and that error
        // leads to the main page.
        MainActivityTest.goOffline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpenedMain(splash);
    }

    // 网络慢时兜底计时先跳转，之后到达的出错回调不再二次打开主页面
    @Test
    public void lateErrorAfterFallbackOpensMainPageOnce() {
        AdIDs.isShowAd = true;
        MainActivityTest.goOffline();
        // Only create() runs, so the load's error callback is still waiting in the queue.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // Delivers message 1 by hand, which the test uses as the fallback timer firing before the
        // error arrives.
        splash.handleMsg(Message.obtain(null, 1));
        // Idling now runs the queued onError after the fallback has already opened the main page.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpenedMain(splash);
        // Because assertOpenedMain took the first start, a null here shows the late error started
        // nothing more.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backFromBackgroundOpensMainPage() {
        AdIDs.isShowAd = true;
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Sending the splash to the background while its ad shows opens nothing.
        controller.pause().stop();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Returning to the foreground goes straight to the main page.
        controller.restart().start().resume();
        assertOpenedMain(controller.get());
    }

    @Test
    public void backAndHomeKeysAreSwallowed() {
        AdIDs.isShowAd = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Both keys return true, meaning consumed, and the splash stays open.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
    }
}
