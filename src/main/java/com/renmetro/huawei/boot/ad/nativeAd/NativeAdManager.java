/*
 * Shows a native ad for an ad id, reusing the adapter from AdCachePool when it still holds a live
 * ad and otherwise loading a fresh NativeRenderAdapter. Once an ad shows, its adapter goes into
 * the static nativeAds list and its ad id is removed from the cache. A click or close on any shown
 * ad destroys every adapter in that list. A failed load reports onFailed and also removes the id
 * from the cache.
 */
package com.renmetro.huawei.boot.ad.nativeAd;

import android.app.Activity;
import android.text.TextUtils;

import com.renmetro.huawei.boot.ad.adapter.nativeInters.NativeLoadListener;
import com.renmetro.huawei.boot.ad.adapter.nativeInters.NativeRenderAdapter;
import com.renmetro.huawei.boot.ad.adapter.nativeInters.NativeShowListener;
import com.renmetro.huawei.boot.ad.cache.AdCachePool;
import com.renmetro.huawei.boot.ad.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NativeAdManager {
    private static String TAG = NativeAdManager.class.getSimpleName();
    private static volatile NativeAdManager mInstance = null;
    /**
     * Adapters whose ads have been shown and not yet destroyed. The list is static and shared
     * across all calls.
     */
    private static List<NativeRenderAdapter> nativeAds = new ArrayList<>();

    public static NativeAdManager getInstance() {
        if (mInstance == null) {
            synchronized (NativeAdManager.class) {
                if (mInstance == null) {
                    mInstance = new NativeAdManager();
                }
            }
        }
        return mInstance;
    }

    public synchronized void showCacheAd(Activity activity, String adId, String adType, int platform, NativeAdCallBack callBack) {
        NativeRenderAdapter cache = AdCachePool.instance().getNativeRender(adId);
        if (cache == null) { //没有缓存
            LogUtils.e(TAG, "没有缓存");
            load(activity, adId, adType, platform, callBack);
            return;
        }
        // A cached adapter whose getNativeAd() is null is treated as expired and replaced by a
        // fresh load.
        if (cache.getNativeAd() == null) {//过期的情况
            LogUtils.e(TAG, "缓存失效");
            load(activity, adId, adType, platform, callBack);
            return;
        }
        LogUtils.e(TAG, "缓存");
        showAd(cache, activity, adId, adType, platform, callBack);
    }

    private synchronized void load(Activity activity, String adId, String adType, int platform, NativeAdCallBack callBack) {
        // A new adapter is made for each live load. It is shown straight from the load callback
        // and is never put into the cache here.
        NativeRenderAdapter adapter = new NativeRenderAdapter();
        adapter.load(activity, adId, adType, new NativeLoadListener() {
            @Override
            public void onAdFailed() {
                if (callBack != null) {
                    callBack.onFailed();
                }
                LogUtils.e(TAG, "实时load失败");
                AdCachePool.instance().removeNativeExpress(adId);//移除广告
            }

            @Override
            public void onAdReady() {
                LogUtils.e(TAG, "实时load success");
                showAd(adapter, activity, adId, adType, platform, callBack);
            }
        });
    }

    private synchronized void showAd(NativeRenderAdapter nativeRender, Activity activity, String adId, String adType, int platform, NativeAdCallBack callBack) {
        // With a null adapter, a null activity or an empty adId, nothing is shown and no callback
        // fires.
        if (nativeRender == null
                || activity == null
                || TextUtils.isEmpty(adId)) {
            LogUtils.e(TAG, "展示null");
            return;
        }
        nativeRender.showAd(activity, adId, adType, platform, new NativeShowListener() {
            @Override
            public void onAdShow() {
                if (callBack != null) {
                    callBack.onShow();
                }
                // The adapter is kept only after it actually shows, so destroy only reaches ads
                // that were displayed.
                nativeAds.add(nativeRender);
                AdCachePool.instance().removeNativeExpress(adId);//移除广告
            }

            @Override
            public void onAdClick() {
                // Destroys every shown adapter in the list, not just the one that was clicked.
                destroy();
            }

            @Override
            public void onAdClose() {
                destroy();
            }
        });
    }

    public synchronized void destroy() {
        if (nativeAds.size() <= 0) {
            return;
        }
        Iterator<NativeRenderAdapter> iterator = nativeAds.iterator();
        while (iterator.hasNext()) {
            NativeRenderAdapter ad = iterator.next();
            // Null entries are skipped and stay in the list.
            if (ad == null) {
                continue;
            }
            ad.destroy();
            iterator.remove();
        }
    }

}
