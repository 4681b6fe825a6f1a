/*
 * Loads a Huawei native ad and shows it as an overlay in the game activity, with at most one ad
 * held at a time. loadNativeAd sets up the loader's listeners, which report load, show, failure
 * and click events, and requestNativeAd applies the shared options and starts the load. On load,
 * showNativeAd first destroys the previous ad, then builds a view by creative type and adds its
 * container to the Unity player. The fields globalNativeAd, nativeView and activity hold the
 * current ad until destroy releases it. The banner is hidden while a native ad shows and made
 * visible again on failure, on a click or through the view's own close action.
 */
package com.renmetro.huawei.boot.ad.nativeAd;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.event.report.AdEventReportUtils;
import com.eventapi.report.EventApiType;
import com.eventapi.report.EventUtils;
import com.fakerandroid.boot.FakerApp;
import com.fakerandroid.boot.event.ActualTimeEventReportUtils;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.renmetro.huawei.boot.FakerActivity;
import com.renmetro.huawei.boot.ad.bannerAd.BannerManager;
import com.renmetro.huawei.boot.ad.utils.ApplicationUtils;
import com.renmetro.huawei.boot.ad.utils.DensityTool;

public class NativeAdManagers {
    private static String TAG = "NativeAdManager";
    private static volatile NativeAdManagers mInstance = null;
    /**
     * The activity of the last shown ad. destroy uses it to move view removal onto that activity's
     * UI thread.
     */
    private Activity activity;
    private NativeAd globalNativeAd;
    private View nativeView;

    public static NativeAdManagers getInstance() {
        if (mInstance == null) {
            synchronized (NativeAdManagers.class) {
                if (mInstance == null) {
                    mInstance = new NativeAdManagers();
                }
            }
        }
        return mInstance;
    }

    public synchronized void loadNativeAd(Activity activity, String adId, String adType, int platform, NativeAdCallBack callBack) {
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, adId);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        if (callBack != null) {
                            // onShow and the show events fire as soon as the ad loads, before any
                            // view is built. So they still fire, and the banner is still hidden,
                            // when createNativeView gives no view for the creative type.
                            callBack.onShow();
                        }
                        showNativeAd(nativeAd, activity);
                        AdEventReportUtils.adExposedNativeAd(adId, adType);
                        EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adType, EventApiType.adNativeInters, EventApiType.adShowEvent);

                        setBannerVisible(View.INVISIBLE);
                    }
                })
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        AdEventReportUtils.requestSuccessNativeAd(adId, adType);
                        EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adType, EventApiType.adNativeInters, EventApiType.adLoadSuccessEvent);
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                        if (callBack != null) {
                            callBack.onFailed();
                        }
                        setBannerVisible(View.VISIBLE);
                        AdEventReportUtils.requestFailNativeAd(adId, adType, String.valueOf(errorCode));
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        AdEventReportUtils.adClickNativeAd(adId, adType);
                        ActualTimeEventReportUtils.behavioralAdClickedEvent(activity);
                        EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adType, EventApiType.adNativeInters, EventApiType.adClickEvent);

                        // A click removes the ad and brings back the banner. A failure also brings
                        // it back, but only the callers' callback and a failure report are sent.
                        destroy();
                        setBannerVisible(View.VISIBLE);
                    }
                });
        requestNativeAd(builder, adId, adType);

    }

    /**
     * Sends the load with the options that every native ad uses, then reports its start.
     */
    public static void requestNativeAd(NativeAdLoader.Builder builder, String adId, String adType) {
        // Every native ad request starts its video muted, asks for multiple images and uses a
        // default AdParam.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .build();
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(2)
                .setVideoConfiguration(videoConfiguration)
                .setRequestMultiImages(true)
                .build();
        builder.setNativeAdOptions(adConfiguration).build().loadAd(new AdParam.Builder().build());
        AdEventReportUtils.requestStartNativeAd(adId, adType);
        EventUtils.adEventApi(ApplicationUtils.getApplication(), adId, adType, EventApiType.adNativeInters, EventApiType.adLoadEvent);
    }

    private void showNativeAd(NativeAd nativeAd, Activity currentActivity) {
        activity = currentActivity;
        final FrameLayout adContainer = new FrameLayout(currentActivity);
        // The ad view is 320 dp wide, wraps its content in height and is centred in its container.
        FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(
                DensityTool.dp2px(currentActivity, 320.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        adViewParams.gravity = Gravity.CENTER;

        //回收广告
        destroy();

        // Assigned only after the previous ad is destroyed, because destroy nulls globalNativeAd
        // and would otherwise release this new ad.
        this.globalNativeAd = nativeAd;
        // The close action built into the view does the same as a click: it removes the ad and
        // restores the banner.
        nativeView = createNativeView(nativeAd, adContainer, () -> {
            destroy();
            setBannerVisible(View.VISIBLE);
        });
        // No view for this creative type: nothing is shown.
        if (nativeView == null) {
            return;
        }
        ((FakerActivity) currentActivity).getUnityPlayer().addViewToPlayer(adContainer, false);
        // A dislike removes only the ad view. The container stays in the player and globalNativeAd
        // is not destroyed until destroy runs.
        globalNativeAd.setDislikeAdListener(new DislikeAdListener() {

            @Override
            public void onAdDisliked() {
                // Monitor no interest event.
                adContainer.removeView(nativeView);
            }
        });

        adContainer.removeAllViews();
        // The view is attached after the container is already in the player, and it always goes
        // into an empty container.
        adContainer.addView(nativeView, adViewParams);
    }

    /**
     * Chooses a layout from paired creative type codes. For example, 3 and 6 both give the medium
     * view and 107 gives the small image view. Each factory method gets the parent and the close
     * action.
     */
    public static View createNativeView(NativeAd nativeAd, ViewGroup parentView, NativeAdClick nativeAdClick) {
        View nativeView;
        int creativeType = nativeAd.getCreativeType();
        Log.i(TAG, "Native ad createType is " + creativeType);
        switch (creativeType) {
            case 2:
            case 102:
                nativeView = NativeViewFactory.createImageOnlyAdView(nativeAd, parentView, nativeAdClick);
                break;

            case 3:
            case 6:
                nativeView = NativeViewFactory.createMediumAdView(nativeAd, parentView, nativeAdClick);
                break;

            case 103:
            case 106:
                nativeView = NativeViewFactory.createAppDownloadButtonAdView(nativeAd, parentView, nativeAdClick);
                break;

            case 7:
            case 107:
                nativeView = NativeViewFactory.createSmallImageAdView(nativeAd, parentView, nativeAdClick);
                break;

            case 8:
            case 108:
                nativeView = NativeViewFactory.createThreeImagesAdView(nativeAd, parentView, nativeAdClick);
                break;

            default:
                // Unknown creative types give a null view, which the callers leave unshown.
                nativeView = null;
        }
        return nativeView;
    }

    /**
     * The ad object is released at once. The view is detached on the UI thread of the last shown
     * activity when one is known, or otherwise on the calling thread. nativeView is cleared only
     * if it was attached, so a view that is already detached keeps its reference.
     */
    public synchronized void destroy() {
        if (globalNativeAd != null) {
            globalNativeAd.destroy();
        }
        globalNativeAd = null;
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (nativeView != null && nativeView.getParent() != null) {
                    removeAdContainer(nativeView);
                    nativeView = null;
                }
            });
        } else {
            if (nativeView != null && nativeView.getParent() != null) {
                removeAdContainer(nativeView);
                nativeView = null;
            }
        }
    }

    /**
     * Takes a shown ad's view off the game together with the container it was added in.
     */
    public static void removeAdContainer(View nativeView) {
        // Expects the view's parent, the container, to have a parent of its own. Removing the
        // container from that parent takes the ad view with it.
        View container = (View) nativeView.getParent();
        ((ViewGroup) container.getParent()).removeView(container);
    }

    private void setBannerVisible(int visibility) {
        // Does nothing until FakerApp.isLoad is true. After that, it stores in
        // FakerApp.isLoadBanner whether the banner should show, then applies the visibility to
        // BannerManager.
        if (!FakerApp.isLoad) {
            return;
        }
        FakerApp.isLoadBanner = visibility == View.VISIBLE;
        BannerManager.getInstance().setVisible(visibility);
    }
}
