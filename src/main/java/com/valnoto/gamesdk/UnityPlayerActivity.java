/*
 * Puts a Unity player on screen as the activity's content, on top of what MainActivity's ad bridge
 * sets up, and passes the resume, pause and destroy lifecycle steps on to that player.
 */
package com.valnoto.gamesdk;

import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.valnoto.gamesdk.zjsn.MainActivity;

/**
 * 主页面：Unity 游戏的 Activity。继承广告桥 MainActivity，Unity 通过 UnityPlayer.currentActivity 调用 AdInterface
 */
public class UnityPlayerActivity extends MainActivity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MainActivity 先把 Banner 容器盖在窗口上，Unity 画面再作为内容视图
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player exists only after onCreate, so these lifecycle forwards depend on onCreate
        // having run first, which Android guarantees.
        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in the reverse order of creation: the player is destroyed first, then the
        // superclass.
        mUnityPlayer.destroy();
        super.onDestroy();
    }
}
