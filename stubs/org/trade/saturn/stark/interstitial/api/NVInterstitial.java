package org.trade.saturn.stark.interstitial.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.trade.saturn.stark.core.api.AdError;
import org.trade.saturn.stark.core.api.CacheAdInfo;

/**
 * Stand-in for the interstitial ad SDK, not the real ad service. A load answers on the main
 * thread: it fails for a blank unit id or while {@link #noFill} is set, else the ad is ready until
 * shown. Showing opens a plain full-screen dialog; a tap on the ad is a click, its Close button a
 * close.
 */
public class NVInterstitial {
    /** Makes every load fail as if no ad were filled; off unless a test or a run sets it. */
    public static boolean noFill = false;

    private final String unitId;
    private String interstitialType;
    private NVInterstitialLoadListener loadListener;
    private NVInterstitialExEventListener eventListener;
    private boolean ready;

    public NVInterstitial(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setInterstitialType(String interstitialType) {
        this.interstitialType = interstitialType;
    }

    public void setInterstitialLoadListener(NVInterstitialLoadListener listener) {
        loadListener = listener;
    }

    public void setInterstitialEventListener(NVInterstitialExEventListener listener) {
        eventListener = listener;
    }

    public void load(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.trim().isEmpty() || noFill) {
                loadListener.onInterstitialAdLoadFail(new AdError("204", noFill ? "no fill" : "blank unit id"));
                return;
            }
            ready = true;
            loadListener.onInterstitialAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        final CacheAdInfo info = new CacheAdInfo();
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView ad = new TextView(activity);
        ad.setText("Ad " + interstitialType + " " + unitId);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(25, 118, 210));
        ad.setOnClickListener(v -> eventListener.onInterstitialAdClicked(info));
        root.addView(ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            dialog.dismiss();
            eventListener.onInterstitialAdClose(info);
        });
        root.addView(close);
        dialog.setContentView(root);
        dialog.show();
        eventListener.onInterstitialAdShow(info);
    }
}
