/*
 * Lazily creates one shared holder of the banner view and lets callers change that view's
 * visibility.
 */
package com.renmetro.huawei.boot.ad.bannerAd;

import android.view.View;

public class BannerManager {
    /**
     * Volatile with double-checked locking in getInstance, so at most one instance is made and
     * every thread sees it fully built.
     */
    private static volatile BannerManager mInstance;
    /**
     * The banner on screen, if any.
     */
    private View bannerView;

    public static BannerManager getInstance() {
        if (null == mInstance) {
            synchronized (BannerManager.class) {
                if (null == mInstance) {
                    mInstance = new BannerManager();
                }
            }
        }
        return mInstance;
    }

    public void setVisible(int visibility) {
        // With no banner set, setVisible does nothing.
        if (bannerView != null) {
            bannerView.setVisibility(visibility);
        }
    }
}
