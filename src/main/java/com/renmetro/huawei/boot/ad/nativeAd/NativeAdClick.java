package com.renmetro.huawei.boot.ad.nativeAd;

/**
 * The user closed the native ad.
 */
public interface NativeAdClick {
    /**
     * Called from the ad view's Close button, not from taps on the ad.
     */
    void onClick();
}
