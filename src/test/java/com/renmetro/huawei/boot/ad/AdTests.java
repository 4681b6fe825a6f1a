/*
 * Static helpers for the Robolectric ad tests: running the paused main looper, searching the
 * captured log, and finding a view by its text.
 */
package com.renmetro.huawei.boot.ad;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLog;

/**
 * What the ad tests share: running the main looper, reading the log, finding a view by its text.
 */
public class AdTests {

    public static void idle() {
        // Runs every task queued on the main looper now, so posted ad callbacks have happened
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean logged(String text) {
        // Substring match over every message captured so far, whatever its tag.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    /**
     * Searches depth-first and returns the first match in child order, or null. A Button also
     * matches, since it is a TextView.
     */
    public static View find(View view, String textStart) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(textStart)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), textStart);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
