/*
 * Told by InterstitalAdapter.load whether the ad loaded or failed.
 */
package com.renmetro.huawei.boot.ad.adapter.inters;

public interface InterstitalLoadListener {
    void onAdReady();

    void onAdFailed();
}
