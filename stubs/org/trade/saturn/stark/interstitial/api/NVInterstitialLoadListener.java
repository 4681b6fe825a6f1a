package org.trade.saturn.stark.interstitial.api;

import org.trade.saturn.stark.core.api.AdError;

/**
 * Stand-in for the interstitial ad SDK's load callbacks, not the real ad service.
 */
public interface NVInterstitialLoadListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError error);
}
