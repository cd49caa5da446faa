/*
 * 替身（stub）：代替 Unity 引擎的 UnityPlayer，只实现本项目调用到的成员。
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * 游戏画面：一块深蓝色的视图。创建时记下 currentActivity，游戏通过它找到 AdInterface
 */
public class UnityPlayer extends FrameLayout {

    private static final String TAG = "UnityPlayer";

    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(Color.rgb(26, 35, 126));
    }

    /**
     * 把消息发给游戏对象的方法；替身记到日志里
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + " " + message);
    }

    /**
     * Only logs; Unity's player resumes, pauses and shuts down its engine in these.
     */
    public void resume() {
        Log.i(TAG, "resume");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
