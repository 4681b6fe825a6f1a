package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

/**
 * Stand-in for the native ad SDK's loader, not the real ad service. A load answers on the main
 * thread: a blank ad id, or {@link #noFill}, gives onAdFailed with an error code; otherwise an ad
 * of {@link #creativeType} goes to onNativeAdLoaded, then onAdLoaded.
 */
public class NativeAdLoader {
    /** Makes every load fail as if no ad were filled; off unless a test or a run sets it. */
    public static boolean noFill = false;
    /** The creative type of the ads served: image only unless a test or a run sets another. */
    public static int creativeType = 2;

    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NO_AD = 3;

    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdParam adParam) {
        // The AdParam is ignored here; the real loader sends an ad request over the network built
        // from it.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.adId == null || builder.adId.trim().isEmpty()) {
                builder.adListener.onAdFailed(ERROR_CODE_INVALID_REQUEST);
            } else if (noFill) {
                builder.adListener.onAdFailed(ERROR_CODE_NO_AD);
            } else {
                builder.loadedListener.onNativeAdLoaded(new NativeAd(creativeType, builder.adListener));
                builder.adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
