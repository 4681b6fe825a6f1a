/*
 * Told by NativeRenderAdapter.load whether a native ad arrived or failed.
 */
package com.renmetro.huawei.boot.ad.adapter.nativeInters;

public interface NativeLoadListener {
    void onAdReady();

    void onAdFailed();
}
