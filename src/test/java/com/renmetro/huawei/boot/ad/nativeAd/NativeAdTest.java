/*
 * Robolectric tests of native ads over the game: NativeAdManagers loads and shows one ad at a
 * time, while NativeAdManager shows cached ads and can keep several on screen. NativeAdLoader's
 * static noFill and creativeType fields decide whether loads fail and which creative the ad
 * carries, so tearDown resets them and destroys both managers. setUp sets FakerApp.isLoad so that
 * the native flow changes isLoadBanner, which the tests check. adViews reads the ad views off the
 * Unity player, and describe turns a view into a string of its parts so layouts can be compared.
 */
package com.renmetro.huawei.boot.ad.nativeAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.renmetro.huawei.boot.ad.AdTests.find;
import static com.renmetro.huawei.boot.ad.AdTests.idle;
import static com.renmetro.huawei.boot.ad.AdTests.logged;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fakerandroid.boot.FakerApp;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.renmetro.huawei.boot.FakerActivity;
import com.renmetro.huawei.boot.ad.utils.DensityTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private FakerActivity activity;
    /**
     * Counts of callback calls across one test.
     */
    private int shown;
    private int failed;
    private final NativeAdCallBack callBack = new NativeAdCallBack() {
        @Override
        public void onShow() {
            shown++;
        }

        @Override
        public void onFailed() {
            failed++;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FakerActivity.class).setup().get();
        // With isLoad set, the native ads drive isLoadBanner, which several asserts read.
        FakerApp.isLoad = true;
    }

    @After
    public void tearDown() {
        // Both managers are singletons, so their views and state are cleared here, and the loader
        // fields go back to fill on with creative type 2.
        NativeAdManagers.getInstance().destroy();
        NativeAdManager.getInstance().destroy();
        NativeAdLoader.noFill = false;
        NativeAdLoader.creativeType = 2;
        FakerApp.isLoad = false;
    }

    @Test
    public void adOverTheGameReplacesTheLastAndGoesOnClickOrClose() {
        // Two loads in a row both report a show, but only one view stays, since the new ad
        // replaces the last.
        NativeAdManagers.getInstance().loadNativeAd(activity, "native-1", "game", 1, callBack);
        NativeAdManagers.getInstance().loadNativeAd(activity, "native-1", "game", 1, callBack);
        idle();
        assertEquals(2, shown);
        List<View> ads = adViews();
        assertEquals(1, ads.size());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ads.get(0).getLayoutParams();
        // 320 dp wide and centred, as NativeRenderAdapter lays it out.
        assertEquals(DensityTool.dp2px(activity, 320), params.width);
        assertEquals(Gravity.CENTER, params.gravity);
        assertFalse(FakerApp.isLoadBanner);
        assertTrue(logged("adNativeInters adShowEvent adId=native-1"));

        // A tap on the ad counts as a click: the view goes away and the banner flag comes back on.
        ads.get(0).performClick();
        assertTrue(adViews().isEmpty());
        assertTrue(FakerApp.isLoadBanner);
        assertTrue(logged("adClickNativeAd adId=native-1"));

        // A new ad turns the banner flag off again, and its Close button also removes it and turns
        // the flag back on.
        NativeAdManagers.getInstance().loadNativeAd(activity, "native-1", "game", 1, callBack);
        idle();
        assertFalse(FakerApp.isLoadBanner);
        find(adViews().get(0), "Close").performClick();
        assertTrue(adViews().isEmpty());
        assertTrue(FakerApp.isLoadBanner);
    }

    @Test
    public void eachPairOfCreativeTypesGivesItsOwnKindOfView() {
        // Both types of a pair must give the same layout; for example 2 and 102 must describe
        // alike.
        int[][] pairs = {{2, 102}, {3, 6}, {103, 106}, {7, 107}, {8, 108}};
        Set<String> kinds = new HashSet<>();
        for (int[] pair : pairs) {
            String kind = kindOf(pair[0]);
            assertEquals(kind, kindOf(pair[1]));
            kinds.add(kind);
        }
        // Five distinct strings for five pairs means no two pairs share a layout.
        assertEquals(pairs.length, kinds.size());
    }

    @Test
    public void failedLoadsTellTheCallbackAndBringTheBannerBack() {
        // The banner flag is cleared first, so the assert shows that the failure set it again.
        NativeAdLoader.noFill = true;
        FakerApp.isLoadBanner = false;
        NativeAdManagers.getInstance().loadNativeAd(activity, "native-1", "game", 1, callBack);
        idle();
        assertEquals(1, failed);
        assertTrue(FakerApp.isLoadBanner);

        // A cache show of native-2 with loads failing also fails, reports error 3, and leaves
        // nothing on the player.
        NativeAdManager.getInstance().showCacheAd(activity, "native-2", "game", 1, callBack);
        idle();
        assertEquals(2, failed);
        assertEquals(0, shown);
        assertTrue(adViews().isEmpty());
        assertTrue(logged("requestFailNativeAd error=3 adId=native-2"));
    }

    @Test
    public void renderedAdsStayUntilAClickOnAnyOrDestroyRemovesThemAll() {
        // Unlike NativeAdManagers, two cached shows leave two views on the player.
        NativeAdManager.getInstance().showCacheAd(activity, "native-2", "game", 1, callBack);
        NativeAdManager.getInstance().showCacheAd(activity, "native-2", "game", 1, callBack);
        idle();
        assertEquals(2, shown);
        assertEquals(2, adViews().size());
        assertTrue(logged("adNativeInters adShowEvent adId=native-2"));

        // A click on either view removes all of them.
        adViews().get(1).performClick();
        assertTrue(adViews().isEmpty());
        assertTrue(logged("adClickNativeAd adId=native-2"));

        NativeAdManager.getInstance().showCacheAd(activity, "native-2", "game", 1, callBack);
        NativeAdManager.getInstance().showCacheAd(activity, "native-2", "game", 1, callBack);
        idle();
        assertEquals(2, adViews().size());
        NativeAdManager.getInstance().destroy();
        assertTrue(adViews().isEmpty());
    }

    @Test
    public void anAdOfACreativeTypeWithNoViewLeavesNothingOverTheGame() {
        // Creative type 1 has no view, so neither manager adds anything to the player, not even an
        // empty container.
        NativeAdLoader.creativeType = 1;
        NativeAdManagers.getInstance().loadNativeAd(activity, "native-1", "game", 1, callBack);
        NativeAdManager.getInstance().showCacheAd(activity, "native-2", "game", 1, callBack);
        idle();
        assertEquals(0, activity.getUnityPlayer().getChildCount());
    }

    private String kindOf(int creativeType) {
        // The static type is set before loading, so the new ad carries it; tearDown puts it back
        // to 2.
        NativeAdLoader.creativeType = creativeType;
        NativeAdManagers.getInstance().loadNativeAd(activity, "native-1", "game", 1, callBack);
        idle();
        // Each new load replaces the last view, so index 0 is the ad just loaded.
        return describe(adViews().get(0));
    }

    /** The view's parts in order: titles, buttons, and images with their height. */
    private static String describe(View view) {
        if (view instanceof ViewGroup) {
            StringBuilder parts = new StringBuilder("(");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                parts.append(describe(((ViewGroup) view).getChildAt(i))).append(' ');
            }
            return parts.append(')').toString();
        }
        if (view instanceof ImageView) {
            // Images carry their pixel height, so the large, small and row pictures describe
            // differently.
            return "image" + view.getLayoutParams().height;
        }
        // Button is tested before TextView because Button is a subclass of TextView.
        return view instanceof Button ? "button" : view instanceof TextView ? "title" : "?";
    }

    /** The ad views on the Unity player, each in the container it was added with. */
    private List<View> adViews() {
        List<View> ads = new ArrayList<>();
        ViewGroup player = activity.getUnityPlayer();
        for (int i = 0; i < player.getChildCount(); i++) {
            // Each player child is taken as a container; any other kind of child would fail this
            // cast.
            ViewGroup container = (ViewGroup) player.getChildAt(i);
            for (int j = 0; j < container.getChildCount(); j++) {
                ads.add(container.getChildAt(j));
            }
        }
        return ads;
    }
}
