package com.huawei.hms.ads;

/**
 * Stand-in for the native ad SDK's ad listener, not the real ad service: every callback is empty
 * until overridden.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdClicked() {
    }
}
