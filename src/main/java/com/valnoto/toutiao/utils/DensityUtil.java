/*
 * Converts dp to whole pixels, rounding to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5
 * gives 5.0, which casts to 5.
 */
package com.valnoto.toutiao.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp 按屏幕密度换算为像素
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
