package com.huawei.hms.ads.nativead;

/**
 * Stand-in for the native ad SDK's dislike callback, not the real ad service.
 */
public interface DislikeAdListener {
    void onAdDisliked();
}
