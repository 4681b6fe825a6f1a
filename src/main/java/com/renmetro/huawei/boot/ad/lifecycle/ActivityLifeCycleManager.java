/*
 * Singleton that registers one ActivityLifeCycleCallbacks on the Application and holds the
 * activity those callbacks last saw start. A hot start reaches dealAppStartHot only when
 * CommUtils.isAdOpen() returns true. dealAppStartHot then returns at once while the lock is set.
 * The lock starts set, and lock and releaseLock switch it on and off.
 */
package com.renmetro.huawei.boot.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.renmetro.huawei.boot.ad.utils.CommUtils;

public class ActivityLifeCycleManager {
    private static ActivityLifeCycleManager sInstance;
    private ActivityLifeCycleCallbacks sActivityLifeCycleCallbacks;
    /**
     * Set by the callbacks on every activity start and reset to null when that same activity is
     * destroyed, so it may be null.
     */
    public Activity activity;
    private boolean sLock = true;

    private ActivityLifeCycleManager() {

    }

    public static ActivityLifeCycleManager getInstance() {
        synchronized (ActivityLifeCycleManager.class) {
            if (null == sInstance) {
                synchronized (ActivityLifeCycleManager.class) {
                    if (null == sInstance) {
                        sInstance = new ActivityLifeCycleManager();
                    }
                }
            }
        }
        return sInstance;
    }

    public void init(Application application) {
        // A null application leaves the callbacks unset, so a later call with a real application
        // can still register them.
        if (null == application) {
            return;
        }
        // Once callbacks exist, later init calls do nothing, so they are registered only once.
        if (null != sActivityLifeCycleCallbacks) {
            return;
        }
        sActivityLifeCycleCallbacks = new ActivityLifeCycleCallbacks();
        sActivityLifeCycleCallbacks.setActivityLifeCycleListener(() -> {
            if (!CommUtils.isAdOpen()) {
                return;
            }
            dealAppStartHot(application.getApplicationContext());
        });
        application.registerActivityLifecycleCallbacks(sActivityLifeCycleCallbacks);
    }

    /**
     * app热启动的处理
     */
    private void dealAppStartHot(Context context) {
        if (sLock) {
            return;
        }
    }

    public void lock() {
        sLock = true;
    }

    public void releaseLock() {
        sLock = false;
    }

    public boolean isAppBack() {
        // Reads the flag shared by the callbacks: true before any activity starts and after the
        // count of started activities drops to zero.
        return ActivityLifeCycleCallbacks.isAppExit;
    }

    public boolean isLock() {
        return sLock;
    }

    public boolean set() {
        return sLock;
    }
}
