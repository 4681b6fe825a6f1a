/*
 * Counts activities that have started but not yet stopped, to tell when the app goes between
 * foreground and background. It fires the listener's hot-start callback when an activity starts
 * while the app is marked as exited. Each start also records the activity in
 * ActivityLifeCycleManager's singleton, and destroying that same activity clears it. The static
 * isAppExit flag is shared by all instances and is read back through
 * ActivityLifeCycleManager.isAppBack.
 */
package com.renmetro.huawei.boot.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.renmetro.huawei.boot.ad.utils.LogUtils;

import java.util.HashSet;
import java.util.Set;

public class ActivityLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityLifeCycleCallbacks";

    /**
     * Started activities minus stopped ones; once it reaches zero or below, the app is marked as
     * exited.
     */
    private int mActivityCount = 0;
    private ActivityLifeCycleListener sActivityLifeCycleListener;
    /**
     * Holds local class names. Two started instances of one class share a single entry, so the
     * first of them to stop removes it.
     */
    private Set<String> sActivityStackNames = new HashSet<>();

    /**
     * Starts true, so the very first activity start is also treated as a hot start.
     */
    public static boolean isAppExit = true; /*判断App是否已退出*/

    public ActivityLifeCycleCallbacks() {
    }

    public void setActivityLifeCycleListener(ActivityLifeCycleListener listener) {
        sActivityLifeCycleListener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityLifeCycleManager.getInstance().activity = activity;
        if (filterActivitys(activity)) {
            return;
        }
        mActivityCount++;
        sActivityStackNames.add(activity.getLocalClassName());
        // Must run before isAppExit is cleared. For example, a stop takes the count from 1 to 0
        // and sets isAppExit true. The next start then calls this while the flag is still true, so
        // the listener fires, and only after that is the flag set to false.
        dealAppStartHot();

        isAppExit = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (filterActivitys(activity)) {
            return;
        }
        mActivityCount--;
        sActivityStackNames.remove(activity.getLocalClassName());
        // The set is cleared here so that no stale names remain when the app next comes back.
        if (mActivityCount <= 0) {
            isAppExit = true;
            sActivityStackNames.clear();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The manager lets go of the activity it was last given once that activity is destroyed.
        if (ActivityLifeCycleManager.getInstance().activity == activity) {
            ActivityLifeCycleManager.getInstance().activity = null;
        }
    }

    /**
     * 处理App热启动的情况
     */
    private void dealAppStartHot() {
        LogUtils.e(TAG, "dealAppStartHot");
        if (!isAppExit) {
            return;
        }
        LogUtils.e(TAG, "热启动3");
        // With no listener set, a hot start is only logged.
        if (null != sActivityLifeCycleListener) {
            sActivityLifeCycleListener.onAppStartHot();
        }
    }

    /**
     * 是否过滤Activity的生命周期
     */
    private boolean filterActivitys(Activity activity) {
        return false;
    }
}
