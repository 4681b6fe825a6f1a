package com.fakerandroid.boot;

import android.app.Application;

import com.renmetro.huawei.boot.ad.lifecycle.ActivityLifeCycleManager;
import com.renmetro.huawei.boot.ad.utils.ApplicationUtils;

public class FakerApp extends Application {
    /**
     * Set once a banner has loaded; until then the native ads leave the banner alone.
     */
    public static boolean isLoad = false;
    /**
     * Whether the banner is meant to be on screen.
     */
    public static boolean isLoadBanner = false;

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationUtils.init(this);
        ActivityLifeCycleManager.getInstance().init(this);
    }
}
