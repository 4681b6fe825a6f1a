/*
 * Turns dp into pixels by the display density, rounded to the nearest pixel: 3 dp at density 1.5
 * gives 4.5 + 0.5 = 5 px.
 */
package com.renmetro.huawei.boot.ad.utils;

import android.content.Context;

public class DensityTool {
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
