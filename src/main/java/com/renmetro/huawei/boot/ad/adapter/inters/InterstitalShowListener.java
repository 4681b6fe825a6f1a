/*
 * Told by InterstitalAdapter.showAd when the ad appears, is clicked, or closes.
 */
package com.renmetro.huawei.boot.ad.adapter.inters;

public interface InterstitalShowListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();
}
