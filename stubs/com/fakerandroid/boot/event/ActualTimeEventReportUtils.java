package com.fakerandroid.boot.event;

import android.app.Activity;
import android.util.Log;

/**
 * Replacement for the real-time behaviour reports sent to an analytics server that can't be had
 * here: each event is written to the Android log.
 */
public class ActualTimeEventReportUtils {
    private static final String TAG = "ActualTimeEventReport";

    public static void behavioralAdClickedEvent(Activity activity) {
        Log.i(TAG, "behavioralAdClickedEvent activity=" + activity.getLocalClassName());
    }
}
