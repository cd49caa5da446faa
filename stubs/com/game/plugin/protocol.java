/*
 * 替身（stub）：代替游戏盒插件的 protocol，只记录收到的调用。
 */
package com.game.plugin;

import android.app.Activity;
import android.util.Log;

public class protocol {

    public static void r(Activity activity) {
        Log.i("protocol", "r " + activity.getClass().getSimpleName());
    }
}
