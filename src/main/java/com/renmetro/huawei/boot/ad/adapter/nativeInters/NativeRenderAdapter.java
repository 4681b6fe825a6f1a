/*
 * Loads one native ad and later places its view over the Unity player of a FakerActivity. load
 * builds the ad loader with two listeners: the loaded listener keeps the ad and signals ready,
 * while the AdListener reports success, failure and clicks. The request itself is made by
 * NativeAdManagers from the builder. showAd builds the ad's view in a new container, adds it to
 * the player and reports the exposure; destroy takes the view down and releases the ad. The show
 * listener is stored so that a click, which arrives on the AdListener set at load time, can still
 * reach it.
 */
package com.renmetro.huawei.boot.ad.adapter.nativeInters;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.event.report.AdEventReportUtils;
import com.eventapi.report.EventApiType;
import com.eventapi.report.EventUtils;
import com.fakerandroid.boot.event.ActualTimeEventReportUtils;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.renmetro.huawei.boot.FakerActivity;
import com.renmetro.huawei.boot.ad.nativeAd.NativeAdManagers;
import com.renmetro.huawei.boot.ad.utils.ApplicationUtils;
import com.renmetro.huawei.boot.ad.utils.DensityTool;

/**
 * One native ad: loaded first, then shown over the Unity player when asked.
 */
public class NativeRenderAdapter {
    /**
     * Null until the loaded listener fires and again after destroy; showAd does nothing while it
     * is null.
     */
    private NativeAd nativeAd;
    private View nativeView;
    /**
     * Set by showAd and null before any show, which is why the click handler checks it.
     */
    private NativeShowListener showListener;

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void load(final Activity activity, final String adId, final String adType, final NativeLoadListener listener) {
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, adId);
        // This is the only place the ad is stored and ready is signalled; onAdLoaded below only
        // reports.
        builder.setNativeAdLoadedListener(ad -> {
                    nativeAd = ad;
                    listener.onAdReady();
                })
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        AdEventReportUtils.requestSuccessNativeAd(adId, adType);
                        EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adType, EventApiType.adNativeInters, EventApiType.adLoadSuccessEvent);
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                        // The int code is reported as its decimal text, so 3 becomes "3".
                        AdEventReportUtils.requestFailNativeAd(adId, adType, String.valueOf(errorCode));
                        listener.onAdFailed();
                    }

                    @Override
                    public void onAdClicked() {
                        AdEventReportUtils.adClickNativeAd(adId, adType);
                        ActualTimeEventReportUtils.behavioralAdClickedEvent(activity);
                        EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adType, EventApiType.adNativeInters, EventApiType.adClickEvent);
                        if (showListener != null) {
                            showListener.onAdClick();
                        }
                    }
                });
        // Only the builder is handed over; nothing is requested until NativeAdManagers makes the
        // request from it.
        NativeAdManagers.requestNativeAd(builder, adId, adType);
    }

    /**
     * Adds the ad's view, centred and 320 dp wide, over the Unity player. The platform is handed
     * through by the callers and not used here.
     */
    public void showAd(Activity activity, String adId, String adType, int platform, NativeShowListener listener) {
        if (nativeAd == null) {
            return;
        }
        showListener = listener;
        FrameLayout adContainer = new FrameLayout(activity);
        // At density 2.0, 320 dp gives 640 px of width; the height follows the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DensityTool.dp2px(activity, 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // The built view's close control calls the show listener's onAdClose.
        nativeView = NativeAdManagers.createNativeView(nativeAd, adContainer, listener::onAdClose);
        // A creative type with no view of its own is not shown.
        if (nativeView == null) {
            return;
        }
        ((FakerActivity) activity).getUnityPlayer().addViewToPlayer(adContainer, false);
        adContainer.addView(nativeView, params);
        // Reached only when a view was built, so a creative with no view reports no exposure and
        // the listener is never told.
        AdEventReportUtils.adExposedNativeAd(adId, adType);
        EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adType, EventApiType.adNativeInters, EventApiType.adShowEvent);
        listener.onAdShow();
    }

    public void destroy() {
        // Only a view that is still attached is removed; a detached one is simply dropped.
        if (nativeView != null && nativeView.getParent() != null) {
            NativeAdManagers.removeAdContainer(nativeView);
        }
        nativeView = null;
        if (nativeAd != null) {
            // Both fields are null after the first call, so a second destroy does nothing.
            nativeAd.destroy();
        }
        nativeAd = null;
    }
}
