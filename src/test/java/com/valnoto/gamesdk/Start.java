/*
 * Walks the app's launch path the way a launcher would: it resolves the launch intent from the
 * package manager, builds each target activity, idles the main looper, prints the content view and
 * each extra decor child, then follows the next started intent until none is left.
 */
package com.valnoto.gamesdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 启动入口（mvn -B test -Dtest=Start）：像 Android 一样用桌面启动 Intent 打开应用，
 * 跟随每个被启动的 Activity，打印打开了什么。不做断言，普通测试不会运行它。
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("opened " + type.getName());
            print("  content: ", ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            // Decor children from index 1 on are printed as banner containers; each is labelled
            // top when its gravity has the TOP bit and bottom otherwise.
            for (int i = 1; i < decor.getChildCount(); i++) {
                int gravity = ((FrameLayout.LayoutParams) decor.getChildAt(i).getLayoutParams()).gravity;
                print("  banner container (" + ((gravity & Gravity.TOP) == Gravity.TOP ? "top" : "bottom") + "): ",
                        decor.getChildAt(i));
            }
            // A null next intent ends the walk after the last activity.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(String label, View view) {
        // Prints 'nothing' for a null view and otherwise the class name, adding the child count
        // when the view is a group.
        System.out.println(label + (view == null ? "nothing" : view.getClass().getName()
                + (view instanceof ViewGroup ? " with " + ((ViewGroup) view).getChildCount() + " children" : "")));
    }
}
