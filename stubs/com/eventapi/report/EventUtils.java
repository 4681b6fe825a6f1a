package com.eventapi.report;

import android.content.Context;
import android.util.Log;

/**
 * Replacement for the event API's reports to an analytics server that can't be had here: each
 * event is written to the Android log.
 */
public class EventUtils {
    private static final String TAG = "EventApi";

    public static void adEventApi(Context context, String adId, String adFrom, String adType, String event) {
        Log.i(TAG, adType + " " + event + " adId=" + adId + " adFrom=" + adFrom);
    }
}
