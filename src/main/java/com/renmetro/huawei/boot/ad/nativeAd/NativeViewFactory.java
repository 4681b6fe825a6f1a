/*
 * Builds native ad views in code as a white vertical LinearLayout registered with the ad, laying
 * out title, images and buttons differently for each kind of creative. Each public builder starts
 * from createAdView, adds its parts, and ends with addCloseView, so every view ends with a Close
 * button. Image sizes come from the dp constants and are turned into pixels through DensityTool.
 * The builders read the ad's image list by index, so an ad with fewer images than its layout uses
 * throws IndexOutOfBoundsException.
 */
package com.renmetro.huawei.boot.ad.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.NativeAd;
import com.renmetro.huawei.boot.ad.utils.DensityTool;

/**
 * Builds a native ad's view in code for each kind of creative. A tap on the view is a click on the
 * ad; its Close control calls the NativeAdClick.
 */
public class NativeViewFactory {
    /**
     * Height of the full-width picture in the image-only, medium and app-download views.
     */
    private static final int LARGE_IMAGE_DP = 180;
    /**
     * Side of the small thumbnail, and also the height of each picture in the three-image row.
     */
    private static final int SMALL_IMAGE_DP = 72;
    /**
     * Width of each of the three pictures; three of them make a 300 dp row.
     */
    private static final int THIRD_IMAGE_DP = 100;

    public static View createImageOnlyAdView(NativeAd nativeAd, ViewGroup parentView, NativeAdClick nativeAdClick) {
        LinearLayout adView = createAdView(nativeAd, parentView);
        addImage(adView, nativeAd.getImages().get(0), LinearLayout.LayoutParams.MATCH_PARENT, LARGE_IMAGE_DP);
        return addCloseView(adView, nativeAdClick);
    }

    public static View createMediumAdView(NativeAd nativeAd, ViewGroup parentView, NativeAdClick nativeAdClick) {
        LinearLayout adView = createAdView(nativeAd, parentView);
        addTitle(adView, nativeAd);
        addImage(adView, nativeAd.getImages().get(0), LinearLayout.LayoutParams.MATCH_PARENT, LARGE_IMAGE_DP);
        return addCloseView(adView, nativeAdClick);
    }

    public static View createAppDownloadButtonAdView(NativeAd nativeAd, ViewGroup parentView, NativeAdClick nativeAdClick) {
        LinearLayout adView = createAdView(nativeAd, parentView);
        addTitle(adView, nativeAd);
        addImage(adView, nativeAd.getImages().get(0), LinearLayout.LayoutParams.MATCH_PARENT, LARGE_IMAGE_DP);
        Button download = new Button(adView.getContext());
        download.setText("Download");
        // The download button is part of the ad: a tap on it is a click on the ad.
        download.setOnClickListener(v -> adView.performClick());
        adView.addView(download);
        return addCloseView(adView, nativeAdClick);
    }

    public static View createSmallImageAdView(NativeAd nativeAd, ViewGroup parentView, NativeAdClick nativeAdClick) {
        LinearLayout adView = createAdView(nativeAd, parentView);
        // LinearLayout is horizontal by default, so the thumbnail sits to the left of the title.
        LinearLayout row = new LinearLayout(adView.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        adView.addView(row);
        addImage(row, nativeAd.getImages().get(0), SMALL_IMAGE_DP, SMALL_IMAGE_DP);
        addTitle(row, nativeAd);
        return addCloseView(adView, nativeAdClick);
    }

    public static View createThreeImagesAdView(NativeAd nativeAd, ViewGroup parentView, NativeAdClick nativeAdClick) {
        LinearLayout adView = createAdView(nativeAd, parentView);
        addTitle(adView, nativeAd);
        // A horizontal row, so the three pictures sit side by side under the title.
        LinearLayout row = new LinearLayout(adView.getContext());
        adView.addView(row);
        // Uses only the first three images, and throws if the ad has fewer than three.
        for (Drawable image : nativeAd.getImages().subList(0, 3)) {
            addImage(row, image, THIRD_IMAGE_DP, SMALL_IMAGE_DP);
        }
        return addCloseView(adView, nativeAdClick);
    }

    private static LinearLayout createAdView(NativeAd nativeAd, ViewGroup parentView) {
        LinearLayout adView = new LinearLayout(parentView.getContext());
        adView.setOrientation(LinearLayout.VERTICAL);
        adView.setBackgroundColor(Color.WHITE);
        // Every public builder registers this outer layout, not its children, and adds the
        // children afterwards.
        nativeAd.registerView(adView);
        return adView;
    }

    private static void addTitle(LinearLayout parent, NativeAd nativeAd) {
        TextView title = new TextView(parent.getContext());
        title.setText(nativeAd.getTitle());
        title.setTextColor(Color.BLACK);
        parent.addView(title);
    }

    private static void addImage(LinearLayout parent, Drawable image, int widthDp, int heightDp) {
        Context context = parent.getContext();
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(image);
        // MATCH_PARENT is negative, so it skips conversion and passes through as the layout
        // constant. A positive size becomes pixels: 100 dp at density 1.5 gives 150 px.
        int width = widthDp > 0 ? DensityTool.dp2px(context, widthDp) : widthDp;
        // The height is always converted, so callers must pass a dp height and never a layout
        // constant.
        parent.addView(imageView, new LinearLayout.LayoutParams(width, DensityTool.dp2px(context, heightDp)));
    }

    private static View addCloseView(LinearLayout adView, NativeAdClick nativeAdClick) {
        Button close = new Button(adView.getContext());
        close.setText("Close");
        // The button only calls the callback; taking the view down is left to whoever supplied it.
        close.setOnClickListener(v -> nativeAdClick.onClick());
        adView.addView(close);
        return adView;
    }
}
