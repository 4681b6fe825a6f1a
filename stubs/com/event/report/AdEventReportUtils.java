package com.event.report;

import android.util.Log;

/**
 * Replacement for the ad event reports sent to an analytics server that can't be had here: each
 * event is written to the Android log with its name, ad id and source.
 */
public class AdEventReportUtils {
    private static final String TAG = "AdEventReport";

    private static void report(String event, String adId, String adFrom) {
        Log.i(TAG, event + " adId=" + adId + " adFrom=" + adFrom);
    }

    public static void requestStartFullVideoAd(String adId, String adFrom) {
        report("requestStartFullVideoAd", adId, adFrom);
    }

    public static void requestStartPlugScreenAd(String adId, String adFrom) {
        report("requestStartPlugScreenAd", adId, adFrom);
    }

    public static void requestStartNativeAd(String adId, String adFrom) {
        report("requestStartNativeAd", adId, adFrom);
    }

    public static void requestSuccessFullVideoAd(String adId, String adFrom) {
        report("requestSuccessFullVideoAd", adId, adFrom);
    }

    public static void requestSuccessPlugScreenAd(String adId, String adFrom) {
        report("requestSuccessPlugScreenAd", adId, adFrom);
    }

    public static void requestSuccessNativeAd(String adId, String adFrom) {
        report("requestSuccessNativeAd", adId, adFrom);
    }

    public static void requestFailFullVideoAd(String adId, String adFrom, String error) {
        report("requestFailFullVideoAd error=" + error, adId, adFrom);
    }

    public static void requestFailPlugScreenAd(String adId, String adFrom, String error) {
        report("requestFailPlugScreenAd error=" + error, adId, adFrom);
    }

    public static void requestFailNativeAd(String adId, String adFrom, String error) {
        report("requestFailNativeAd error=" + error, adId, adFrom);
    }

    public static void adExposedFullVideoAd(String adId, String adFrom) {
        report("adExposedFullVideoAd", adId, adFrom);
    }

    public static void adExposedPlugScreenAd(String adId, String adFrom) {
        report("adExposedPlugScreenAd", adId, adFrom);
    }

    public static void adExposedNativeAd(String adId, String adFrom) {
        report("adExposedNativeAd", adId, adFrom);
    }

    public static void adClickFullVideoAd(String adId, String adFrom) {
        report("adClickFullVideoAd", adId, adFrom);
    }

    public static void adClickPlugAd(String adId, String adFrom) {
        report("adClickPlugAd", adId, adFrom);
    }

    public static void adClickNativeAd(String adId, String adFrom) {
        report("adClickNativeAd", adId, adFrom);
    }
}
