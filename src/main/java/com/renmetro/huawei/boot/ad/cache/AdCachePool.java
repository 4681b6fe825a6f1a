/*
 * Process-wide store of ready ads that keeps one adapter per key in each map.
 */
package com.renmetro.huawei.boot.ad.cache;

import com.renmetro.huawei.boot.ad.adapter.inters.InterstitalAdapter;
import com.renmetro.huawei.boot.ad.adapter.nativeInters.NativeRenderAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Ready ads kept for later: interstitials by unit id, native ads by ad id.
 */
public class AdCachePool {
    private static final AdCachePool sInstance = new AdCachePool();
    /**
     * synchronizedMap makes each get, put and remove atomic across threads. A put for a unit
     * already held replaces the earlier adapter without destroying it.
     */
    private final Map<String, InterstitalAdapter> intersAds = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, NativeRenderAdapter> nativeRenders = Collections.synchronizedMap(new HashMap<>());

    public static AdCachePool instance() {
        return sInstance;
    }

    /**
     * Returns null when nothing is pooled for the unit.
     */
    public InterstitalAdapter getIntersAd(String unitId) {
        return intersAds.get(unitId);
    }

    public void addIntersAd(String unitId, InterstitalAdapter adapter) {
        intersAds.put(unitId, adapter);
    }

    public void removeIntersAd(String unitId) {
        intersAds.remove(unitId);
    }

    public NativeRenderAdapter getNativeRender(String adId) {
        return nativeRenders.get(adId);
    }

    /**
     * Removes the native entry for this ad id; an id that is not there is ignored.
     */
    public void removeNativeExpress(String adId) {
        nativeRenders.remove(adId);
    }
}
