/*
 * Told whether a native ad was shown or failed.
 */
package com.renmetro.huawei.boot.ad.nativeAd;

public interface NativeAdCallBack {
    void onShow();

    void onFailed();
}
