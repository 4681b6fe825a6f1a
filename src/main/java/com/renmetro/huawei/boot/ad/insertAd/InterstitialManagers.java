/*
 * Requests an interstitial from the NVInterstitial SDK for an activity and unit, and shows it as
 * soon as it finishes loading instead of keeping it. Each load call hands its work to a
 * TaskManager worker that builds the interstitial, sets the video or normal type, attaches a load
 * listener and starts loading. Start, success and failure are reported through AdEventReportUtils
 * and EventUtils. On success, showAd attaches an event listener that reports exposure and clicks,
 * then calls show. The overload taking an InterstitalLoadListener forwards ready and failure to
 * it, and also passes click and close on as onAdFailed.
 */
package com.renmetro.huawei.boot.ad.insertAd;

import android.app.Activity;
import android.text.TextUtils;

import com.event.report.AdEventReportUtils;
import com.eventapi.report.EventApiType;
import com.eventapi.report.EventUtils;
import com.renmetro.huawei.boot.ad.adapter.inters.InterstitalLoadListener;
import com.renmetro.huawei.boot.ad.utils.ApplicationUtils;
import com.renmetro.huawei.boot.ad.utils.CommUtils;
import com.renmetro.huawei.boot.ad.utils.LogUtils;
import com.xyz.network.task.TaskManager;
import com.xyz.network.task.Worker;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;
import org.trade.saturn.stark.interstitial.api.NVInterstitial;
import org.trade.saturn.stark.interstitial.api.NVInterstitialExEventListener;
import org.trade.saturn.stark.interstitial.api.NVInterstitialLoadListener;

/**
 * Describe: 插屏管理类
 */
public class InterstitialManagers {
    /**
     * Log lines from this class carry the tag "InterstitalAdapter".
     */
    private static final String TAG = "InterstitalAdapter";

    /**
     * Lazily created single instance; volatile so the unlocked check in getInstance sees a fully
     * constructed object.
     */
    private static volatile InterstitialManagers mInstance;

    /**
     * Same double-checked lazy singleton as InterstitialManager; each load keeps its own
     * interstitial, type and listener.
     */
    public static InterstitialManagers getInstance() {
        if (null == mInstance) {
            synchronized (InterstitialManagers.class) {
                if (null == mInstance) {
                    mInstance = new InterstitialManagers();
                }
            }
        }
        return mInstance;
    }

    /**
     * Fire-and-forget load: a null activity or empty unitId returns silently. Otherwise the loaded
     * ad is shown with no listener, so the caller hears nothing about success, failure, click or
     * close.
     */
    public synchronized void load(final Activity activity, final String unitId, final String adFrom,
                                  final boolean isVideo, final String adId) {
        if (activity == null || TextUtils.isEmpty(unitId)) {
            return;
        }
        TaskManager.getInstance().run(new Worker() {
            @Override
            public void work() {
                // Runs on a TaskManager worker, so the synchronized method returns before the
                // interstitial exists. Each load shows the interstitial it built.
                final NVInterstitial interstitial = new NVInterstitial(activity, unitId);
                // The type string is the only request difference between video and normal here.
                // isVideo also picks which AdEventReportUtils method records each step.
                if (isVideo) {
                    interstitial.setInterstitialType("interstitial_video");
                } else {
                    interstitial.setInterstitialType("interstitial_normal");
                }
                interstitial.setInterstitialLoadListener(new NVInterstitialLoadListener() {
                    @Override
                    public void onInterstitialAdLoaded() {
                        LogUtils.e(TAG, "onInterstitialAdLoaded");
                        // Show is requested first, then success goes to AdEventReportUtils and
                        // adLoadSuccessEvent to EventUtils. Null is passed because this overload
                        // has no listener.
                        showAd(activity, interstitial, isVideo, null, adId, adFrom);
                        //统计
                        if (isVideo) {
                            AdEventReportUtils.requestSuccessFullVideoAd(adId, adFrom);
                        } else {
                            AdEventReportUtils.requestSuccessPlugScreenAd(adId, adFrom);
                        }
                        EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adFrom, EventApiType.adInters,
                                EventApiType.adLoadSuccessEvent);
                    }

                    @Override
                    public void onInterstitialAdLoadFail(final AdError error) {
                        LogUtils.e(TAG, "onInterstitialAdLoadFail=" + error.toString());
                        // error.toString() feeds both the log and the report. When
                        // CommUtils.isEmptyStr judges it empty, a fixed fallback message is sent
                        // instead, so the failure report still carries a reason.
                        String errorMsg = error.toString();
                        if (CommUtils.isEmptyStr(errorMsg)) {
                            errorMsg = "上游没有返回广告错误信息";
                        }
                        //统计
                        if (isVideo) {
                            AdEventReportUtils.requestFailFullVideoAd(adId, adFrom, errorMsg);
                        } else {
                            AdEventReportUtils.requestFailPlugScreenAd(adId, adFrom, errorMsg);
                        }
                    }
                });
                if (interstitial != null) {
                    if (isVideo) {
                        AdEventReportUtils.requestStartFullVideoAd(adId, adFrom);
                    } else {
                        AdEventReportUtils.requestStartPlugScreenAd(adId, adFrom);
                    }
                    // The load listener was attached above before this call, so its callbacks are
                    // in place when loading begins. The adLoadEvent is sent right after loading
                    // starts, not when it completes.
                    interstitial.load(activity);
                    //事件
                    EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adFrom, EventApiType.adInters,
                            EventApiType.adLoadEvent);
                }
            }
        });
    }

    /**
     * Same flow as the other load, plus an InterstitalLoadListener that may be null. It gets
     * onAdReady after the ad is shown and reported, and onAdFailed on a load failure, a click or a
     * close. From the listener alone, a caller cannot tell those three apart.
     */
    public synchronized void load(final Activity activity, final String unitId, final String adFrom,
                                  final boolean isVideo, final String adId, InterstitalLoadListener interstitalLoadListener) {
        if (activity == null || TextUtils.isEmpty(unitId)) {
            return;
        }
        TaskManager.getInstance().run(new Worker() {
            @Override
            public void work() {
                final NVInterstitial interstitial = new NVInterstitial(activity, unitId);
                if (isVideo) {
                    interstitial.setInterstitialType("interstitial_video");
                } else {
                    interstitial.setInterstitialType("interstitial_normal");
                }
                interstitial.setInterstitialLoadListener(new NVInterstitialLoadListener() {

                    @Override
                    public void onInterstitialAdLoaded() {
                        LogUtils.e(TAG, "onInterstitialAdLoaded");
                        // The listener goes to showAd so the event callbacks can reach it after
                        // the ad appears. onAdReady below fires only after show has been requested
                        // and success reported.
                        showAd(activity, interstitial, isVideo, interstitalLoadListener, adId, adFrom);
                        //统计
                        if (isVideo) {
                            AdEventReportUtils.requestSuccessFullVideoAd(adId, adFrom);
                        } else {
                            AdEventReportUtils.requestSuccessPlugScreenAd(adId, adFrom);
                        }

                        if (interstitalLoadListener != null) {
                            interstitalLoadListener.onAdReady();
                        }
                        EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adFrom, EventApiType.adInters,
                                EventApiType.adLoadSuccessEvent);
                    }

                    @Override
                    public void onInterstitialAdLoadFail(final AdError error) {
                        LogUtils.e(TAG, "onInterstitialAdLoadFail=" + error.toString());
                        String errorMsg = error.toString();
                        if (CommUtils.isEmptyStr(errorMsg)) {
                            errorMsg = "上游没有返回广告错误信息";
                        }
                        //统计
                        if (isVideo) {
                            AdEventReportUtils.requestFailFullVideoAd(adId, adFrom, errorMsg);
                        } else {
                            AdEventReportUtils.requestFailPlugScreenAd(adId, adFrom, errorMsg);
                        }
                        // A load failure reaches the listener only after the failure report has
                        // been sent.
                        if (interstitalLoadListener != null) {
                            interstitalLoadListener.onAdFailed();
                        }
                    }
                });
                if (interstitial != null) {
                    if (isVideo) {
                        AdEventReportUtils.requestStartFullVideoAd(adId, adFrom);
                    } else {
                        AdEventReportUtils.requestStartPlugScreenAd(adId, adFrom);
                    }
                    interstitial.load(activity);
                    EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adFrom, EventApiType.adInters,
                            EventApiType.adLoadEvent);
                }
            }
        });
    }

    /**
     * Attaches the event listener before show so that exposure and click callbacks for this
     * display are caught. A null activity or interstitial skips both, and nothing is shown.
     * Deeplink and video start, end and error callbacks are empty, so only show, click and close
     * have any effect.
     */
    private void showAd(final Activity activity, final NVInterstitial interstitial, final boolean isVideo,
                        final InterstitalLoadListener interstitalLoadListener, final String adId, final String adFrom) {
        if (activity != null && interstitial != null) {
            interstitial.setInterstitialEventListener(new NVInterstitialExEventListener() {
                @Override
                public void onDeeplinkCallback(CacheAdInfo cacheAdInfo, boolean success) {

                }

                @Override
                public void onInterstitialAdShow(final CacheAdInfo cacheAdInfo) {
                    LogUtils.e(TAG, "onInterstitialAdShow");
                    //统计
                    if (isVideo) {
                        // Exposure counts under the full-video or plug-screen report depending on
                        // isVideo, plus an adShowEvent for both kinds.
                        AdEventReportUtils.adExposedFullVideoAd(adId, adFrom);
                    } else {
                        AdEventReportUtils.adExposedPlugScreenAd(adId, adFrom);
                    }

                    EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adFrom, EventApiType.adInters,
                            EventApiType.adShowEvent);
                }

                @Override
                public void onInterstitialAdClicked(final CacheAdInfo cacheAdInfo) {
                    LogUtils.e(TAG, "onInterstitialAdClicked");
                    //统计
                    if (isVideo) {
                        AdEventReportUtils.adClickFullVideoAd(adId, adFrom);
                    } else {
                        AdEventReportUtils.adClickPlugAd(adId, adFrom);
                    }

                    EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adFrom, EventApiType.adInters,
                            EventApiType.adClickEvent);
                    // Click reports onAdFailed to the listener of the load that showed this ad.
                    if (interstitalLoadListener != null) {
                        interstitalLoadListener.onAdFailed();
                    }
                }

                @Override
                public void onInterstitialAdClose(final CacheAdInfo cacheAdInfo) {
                    // Close sends no report of its own. It only calls onAdFailed on the listener,
                    // the same callback a failed load uses.
                    LogUtils.e(TAG, "onInterstitialAdClose");
                    if (interstitalLoadListener != null) {
                        interstitalLoadListener.onAdFailed();
                    }
                }

                @Override
                public void onInterstitialAdVideoStart(final CacheAdInfo cacheAdInfo) {
                }

                @Override
                public void onInterstitialAdVideoEnd(final CacheAdInfo cacheAdInfo) {
                }

                @Override
                public void onInterstitialAdVideoError(final AdError adError) {
                }
            });
            // Shows in the same activity the load was started with.
            interstitial.show(activity);
        }
    }

}
