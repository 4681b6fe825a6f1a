package com.renmetro.huawei.boot.ad.lifecycle;

/**
 * Implemented by whatever should act when the app returns to the front.
 */
public interface ActivityLifeCycleListener {
    /**
     * The app came back from the background.
     */
    void onAppStartHot();
}
