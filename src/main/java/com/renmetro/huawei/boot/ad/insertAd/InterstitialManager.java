/*
 * Shows an interstitial for a unit, preferring an adapter already held in AdCachePool and
 * otherwise loading a fresh one through InterstitalAdapter that is shown as soon as it is ready.
 * Each shown ad is dropped from the pool. A click or close on it starts a preload that puts the
 * next ready adapter into the pool under the same unitId. All instance methods are synchronized on
 * the one shared instance, so calls into the manager run one at a time.
 */
package com.renmetro.huawei.boot.ad.insertAd;

import android.app.Activity;
import android.text.TextUtils;

import com.eventapi.report.EventApiType;
import com.renmetro.huawei.boot.ad.adapter.inters.InterstitalAdapter;
import com.renmetro.huawei.boot.ad.adapter.inters.InterstitalLoadListener;
import com.renmetro.huawei.boot.ad.adapter.inters.InterstitalShowListener;
import com.renmetro.huawei.boot.ad.cache.AdCachePool;

/**
 * Describe: 插屏管理类
 */
public class InterstitialManager {

    /**
     * Lazily created single instance; volatile so that the unlocked null check in getInstance sees
     * a fully built object.
     */
    private static volatile InterstitialManager mInstance;

    public static InterstitialManager getInstance() {
        if (null == mInstance) {
            synchronized (InterstitialManager.class) {
                if (null == mInstance) {
                    mInstance = new InterstitialManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 尝试展示缓存中的广告
     * @param activity
     * @param unitId
     * @param adFrom
     * @param adId
     */
    public synchronized void showCacheAd(final Activity activity, final String unitId, final String adFrom,final boolean isVideo,String adId){
        // A cached adapter is shown only when its interstitial reports isAdReady. A missing
        // adapter, or one whose interstitial is not ready, falls through to a fresh load, while an
        // adapter with no interstitial object is passed to showAd as it is.
        final InterstitalAdapter interstitalAdapter = AdCachePool.instance().getIntersAd(unitId);
        if (interstitalAdapter == null) {
            load(activity,unitId,adFrom,isVideo,adId);
        }else{
            if(interstitalAdapter.getInterstitial() != null){
                if(!interstitalAdapter.getInterstitial().isAdReady()){
                    load(activity,unitId,adFrom,isVideo,adId);
                }else{
                    showAd(interstitalAdapter,activity,unitId,adFrom,isVideo,adId, EventApiType.adCache);
                }
            }else{
                showAd(interstitalAdapter,activity,unitId,adFrom,isVideo,adId, EventApiType.adCache);
            }
        }
    }

    /**
     * 请求广告
     * @param activity
     * @param unitId
     * @param adFrom
     * @param adId
     */
    private synchronized void load(final Activity activity, final String unitId,final String adFrom,final boolean isVideo,final String adId){
        final InterstitalAdapter interstitalAdapter = new InterstitalAdapter();
        interstitalAdapter.load(activity,unitId,adFrom,isVideo,adId, EventApiType.adLoad, new InterstitalLoadListener() {
            @Override
            public void onAdReady() {
                // The fresh ad is shown straight from the load callback and tagged adLoad rather
                // than adCache, so the event type records which path produced it.
                showAd(interstitalAdapter,activity,unitId,adFrom,isVideo,adId,EventApiType.adLoad);
            }

            @Override
            public void onAdFailed() {
                // A failed load clears any cached adapter for the unit, so the next showCacheAd
                // goes to a new load.
                AdCachePool.instance().removeIntersAd(unitId);
            }
        });
    }

    /**
     * 展示广告
     * @param interstitalAdapter
     * @param activity
     * @param unitId
     * @param adFrom
     * @param adId
     */
    private synchronized void showAd(final InterstitalAdapter interstitalAdapter,final Activity activity, final String unitId,final String adFrom,final boolean isVideo,final String adId,final String eventType){
        // A null activity or adapter, or an empty unitId, drops the request without showing or
        // preloading anything.
        if(interstitalAdapter == null || activity == null || TextUtils.isEmpty(unitId)){
            return;
        }
        interstitalAdapter.showAd(activity, unitId, adFrom,adId,eventType, new InterstitalShowListener() {
            @Override
            public void onAdShow() {
                // The pool entry is cleared once the ad is on screen, so a later showCacheAd won't
                // pick up the adapter that was just shown.
                AdCachePool.instance().removeIntersAd(unitId);
            }

            @Override
            public void onAdClick() {
                // Click and close each start their own preload, so one ad that is clicked and then
                // closed starts two.
                cacheIntersAd(activity,unitId,adFrom,isVideo,adId);
            }

            @Override
            public void onAdClose() {
                cacheIntersAd(activity,unitId,adFrom,isVideo,adId);
            }
        });
    }

    /**
     * 缓存广告
     * @param activity
     * @param unitId
     * @param adFrom
     * @param adId
     */
    public synchronized void cacheIntersAd(final Activity activity, final String unitId,final String adFrom,final boolean isVideo,String adId) {
        // Preloads with the adCache event type; only an adapter that reports ready enters the
        // pool, and a failed preload leaves the pool as it was.
        final InterstitalAdapter cacheAdapter = new InterstitalAdapter();
        cacheAdapter.load(activity, unitId, adFrom,isVideo,adId, EventApiType.adCache,new InterstitalLoadListener() {
            @Override
            public void onAdReady() {
                AdCachePool.instance().addIntersAd(unitId, cacheAdapter);
            }

            @Override
            public void onAdFailed() {

            }
        });
    }

}
