package org.trade.saturn.stark.interstitial.api;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;

/**
 * Stand-in for the interstitial ad SDK's display callbacks, not the real ad service.
 */
public interface NVInterstitialExEventListener {
    void onDeeplinkCallback(CacheAdInfo cacheAdInfo, boolean success);

    void onInterstitialAdShow(CacheAdInfo cacheAdInfo);

    void onInterstitialAdClicked(CacheAdInfo cacheAdInfo);

    void onInterstitialAdClose(CacheAdInfo cacheAdInfo);

    void onInterstitialAdVideoStart(CacheAdInfo cacheAdInfo);

    void onInterstitialAdVideoEnd(CacheAdInfo cacheAdInfo);

    void onInterstitialAdVideoError(AdError adError);
}
