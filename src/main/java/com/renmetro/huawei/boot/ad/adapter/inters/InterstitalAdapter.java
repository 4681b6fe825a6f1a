/*
 * Wraps one NVInterstitial through a load step and a later show step, turning its callbacks into
 * report calls and into the two small listener interfaces. load creates a new ad object for the
 * unit and records whether it is a video. It reports the request start and the load event, then
 * passes readiness or failure to an InterstitalLoadListener. showAd attaches an event listener to
 * that same object and shows it, reporting exposure and clicks and passing show, click and close
 * on to an InterstitalShowListener. The video flag kept by load decides which report family showAd
 * uses, so load must come first; showAd on an adapter never loaded does nothing.
 */
package com.renmetro.huawei.boot.ad.adapter.inters;

import android.app.Activity;

import com.event.report.AdEventReportUtils;
import com.eventapi.report.EventApiType;
import com.eventapi.report.EventUtils;
import com.renmetro.huawei.boot.ad.utils.ApplicationUtils;
import com.renmetro.huawei.boot.ad.utils.CommUtils;
import com.renmetro.huawei.boot.ad.utils.LogUtils;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;
import org.trade.saturn.stark.interstitial.api.NVInterstitial;
import org.trade.saturn.stark.interstitial.api.NVInterstitialExEventListener;
import org.trade.saturn.stark.interstitial.api.NVInterstitialLoadListener;

/**
 * Describe: one interstitial, loaded first and shown when asked. The eventType of the reports
 * tells a load that shows at once (adLoad) from a preload (adCache).
 */
public class InterstitalAdapter {
    private static final String TAG = "InterstitalAdapter";

    /**
     * The ad object of the latest load. Each load replaces it, so an adapter holds at most one ad.
     */
    private NVInterstitial interstitial;
    /**
     * Kept from load because showAd takes no video flag of its own, yet its exposure and click
     * reports depend on it.
     */
    private boolean mIsVideo;

    public NVInterstitial getInterstitial() {
        return interstitial;
    }

    public void load(final Activity activity, final String unitId, final String adFrom, final boolean isVideo,
                     final String adId, final String eventType, final InterstitalLoadListener listener) {
        mIsVideo = isVideo;
        interstitial = new NVInterstitial(activity, unitId);
        interstitial.setInterstitialType(isVideo ? "interstitial_video" : "interstitial_normal");
        // Set before load is called, so a callback fired during load already finds this listener
        // in place.
        interstitial.setInterstitialLoadListener(new NVInterstitialLoadListener() {
            @Override
            public void onInterstitialAdLoaded() {
                LogUtils.e(TAG, "onInterstitialAdLoaded " + eventType);
                if (isVideo) {
                    AdEventReportUtils.requestSuccessFullVideoAd(adId, adFrom);
                } else {
                    AdEventReportUtils.requestSuccessPlugScreenAd(adId, adFrom);
                }
                // Both reports go out before the listener hears of it, so they are sent even when
                // the listener goes on to show the ad.
                EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adFrom, eventType,
                        EventApiType.adLoadSuccessEvent);
                listener.onAdReady();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError error) {
                LogUtils.e(TAG, "onInterstitialAdLoadFail " + eventType + "=" + error);
                // When the error text is empty or only blanks, a fixed message is reported
                // instead, so the fail report never carries an empty reason.
                String errorMsg = CommUtils.isEmptyStr(error.toString()) ? "上游没有返回广告错误信息" : error.toString();
                if (isVideo) {
                    AdEventReportUtils.requestFailFullVideoAd(adId, adFrom, errorMsg);
                } else {
                    AdEventReportUtils.requestFailPlugScreenAd(adId, adFrom, errorMsg);
                }
                listener.onAdFailed();
            }
        });
        // The start report is sent before load is called, so it always comes before either result
        // report.
        if (isVideo) {
            AdEventReportUtils.requestStartFullVideoAd(adId, adFrom);
        } else {
            AdEventReportUtils.requestStartPlugScreenAd(adId, adFrom);
        }
        interstitial.load(activity);
        // Sent after load returns; if the SDK answers synchronously, the success event is logged
        // before this load event.
        EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adFrom, eventType, EventApiType.adLoadEvent);
    }

    public void showAd(final Activity activity, final String unitId, final String adFrom, final String adId,
                       final String eventType, final InterstitalShowListener listener) {
        // With no loaded ad object there is nothing to show, and the listener is never called.
        if (interstitial == null) {
            return;
        }
        // Attached here rather than in load, so each show binds its own caller's listener and
        // eventType; a second showAd replaces the first one's callbacks.
        interstitial.setInterstitialEventListener(new NVInterstitialExEventListener() {
            @Override
            public void onDeeplinkCallback(CacheAdInfo cacheAdInfo, boolean success) {
            }

            @Override
            public void onInterstitialAdShow(CacheAdInfo cacheAdInfo) {
                LogUtils.e(TAG, "onInterstitialAdShow " + eventType);
                // Uses the flag saved by the last load, so the report family always matches the ad
                // that was loaded.
                if (mIsVideo) {
                    AdEventReportUtils.adExposedFullVideoAd(adId, adFrom);
                } else {
                    AdEventReportUtils.adExposedPlugScreenAd(adId, adFrom);
                }
                EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adFrom, eventType, EventApiType.adShowEvent);
                listener.onAdShow();
            }

            @Override
            public void onInterstitialAdClicked(CacheAdInfo cacheAdInfo) {
                LogUtils.e(TAG, "onInterstitialAdClicked " + eventType);
                if (mIsVideo) {
                    AdEventReportUtils.adClickFullVideoAd(adId, adFrom);
                } else {
                    AdEventReportUtils.adClickPlugAd(adId, adFrom);
                }
                EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adFrom, eventType, EventApiType.adClickEvent);
                listener.onAdClick();
            }

            @Override
            public void onInterstitialAdClose(CacheAdInfo cacheAdInfo) {
                // A close is only logged and passed on; no report is made for it.
                LogUtils.e(TAG, "onInterstitialAdClose " + eventType);
                listener.onAdClose();
            }

            // Video start, end and error are not passed on to the listener.
            @Override
            public void onInterstitialAdVideoStart(CacheAdInfo cacheAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(CacheAdInfo cacheAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            }
        });
        interstitial.show(activity);
    }
}
