package com.huawei.hms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.huawei.hms.ads.AdListener;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the native ad SDK's loaded ad, not the real ad service: a title, three plain
 * coloured images, and a click on a registered view reported to the loader's AdListener until
 * the ad is destroyed.
 */
public class NativeAd {
    private final int creativeType;
    private AdListener adListener;

    NativeAd(int creativeType, AdListener adListener) {
        this.creativeType = creativeType;
        this.adListener = adListener;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public String getTitle() {
        // Always this fixed text; the real SDK gives the title of the ad it served.
        return "Sponsored";
    }

    public List<Drawable> getImages() {
        return Arrays.asList(new ColorDrawable(Color.rgb(239, 108, 0)),
                new ColorDrawable(Color.rgb(46, 125, 50)), new ColorDrawable(Color.rgb(21, 101, 192)));
    }

    /** Makes a tap on the view a click on this ad. */
    public void registerView(View view) {
        view.setOnClickListener(v -> {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        });
    }

    /** The stand-in offers no way to dislike an ad, so the listener is never called. */
    public void setDislikeAdListener(DislikeAdListener listener) {
    }

    public void destroy() {
        adListener = null;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
