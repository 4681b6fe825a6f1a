package com.renmetro.huawei.boot.ad.utils;

import android.text.TextUtils;

public class CommUtils {
    /**
     * The ads switch: on unless switched off here.
     */
    private static final boolean AD_OPEN = true;

    /**
     * True for null, for empty text and for whitespace-only text such as "  ".
     */
    public static boolean isEmptyStr(String str) {
        return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim());
    }

    public static boolean isAdOpen() {
        return AD_OPEN;
    }
}
