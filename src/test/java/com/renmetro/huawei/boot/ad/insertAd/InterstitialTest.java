/*
 * Robolectric tests of interstitials through InterstitialManager, which pools preloaded ads and
 * shows from the pool, and InterstitialManagers, which loads directly with work done on the
 * TaskManager thread. NVInterstitial's static noFill flag makes loads fail, and tearDown clears
 * it. Each test builds a new FakerActivity and clears the pool slot for its one unit. Shown ads
 * are checked as dialogs through ShadowDialog, and reports through the log text they write.
 */
package com.renmetro.huawei.boot.ad.insertAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.renmetro.huawei.boot.ad.AdTests.find;
import static com.renmetro.huawei.boot.ad.AdTests.idle;
import static com.renmetro.huawei.boot.ad.AdTests.logged;

import android.app.Dialog;

import com.eventapi.report.EventApiType;
import com.renmetro.huawei.boot.FakerActivity;
import com.renmetro.huawei.boot.ad.adapter.inters.InterstitalAdapter;
import com.renmetro.huawei.boot.ad.adapter.inters.InterstitalLoadListener;
import com.renmetro.huawei.boot.ad.adapter.inters.InterstitalShowListener;
import com.renmetro.huawei.boot.ad.cache.AdCachePool;
import com.xyz.network.task.TaskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.trade.saturn.stark.interstitial.api.NVInterstitial;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    /**
     * The one unit id every test uses; setUp clears its pool slot.
     */
    private static final String UNIT = "inters-unit";

    private FakerActivity activity;
    /**
     * Counts of load-listener calls; only the direct-load tests check them.
     */
    private int ready;
    private int failed;
    private final InterstitalLoadListener listener = new InterstitalLoadListener() {
        @Override
        public void onAdReady() {
            ready++;
        }

        @Override
        public void onAdFailed() {
            failed++;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FakerActivity.class).setup().get();
        // Clears any adapter left for UNIT, so each test starts with an empty slot.
        AdCachePool.instance().removeIntersAd(UNIT);
    }

    @After
    public void tearDown() {
        // noFill is static, so a value set by one test would otherwise carry into the next.
        NVInterstitial.noFill = false;
    }

    @Test
    public void cachedAdIsShownOnceAndItsCloseCachesTheNext() {
        // Preloads into the pool; idle lets the posted load callback run before the pool is read.
        InterstitialManager.getInstance().cacheIntersAd(activity, UNIT, "game", false, "ad-1");
        idle();
        InterstitalAdapter cached = AdCachePool.instance().getIntersAd(UNIT);
        assertTrue(cached.getInterstitial().isAdReady());

        InterstitialManager.getInstance().showCacheAd(activity, UNIT, "game", false, "ad-1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Showing takes the adapter out of the pool, and the log line shows that the report
        // carried adCache as its event type.
        assertNull(AdCachePool.instance().getIntersAd(UNIT));
        assertTrue(logged(EventApiType.adCache + " " + EventApiType.adShowEvent + " adId=ad-1 adFrom=game"));

        // Closing the dialog makes the manager preload again: after idle the pool holds a
        // different adapter that is ready.
        find(dialog.getWindow().getDecorView(), "Close").performClick();
        idle();
        assertFalse(dialog.isShowing());
        InterstitalAdapter next = AdCachePool.instance().getIntersAd(UNIT);
        assertNotSame(cached, next);
        assertTrue(next.getInterstitial().isAdReady());
    }

    @Test
    public void cacheMissLoadsAndShowsAtOnce() {
        // With nothing pooled, the ad loads and then shows. There is no dialog until the looper
        // runs the load callback, the event type is adLoad, and the ad is never pooled. The video
        // flag makes the exposure report the full-video one.
        InterstitialManager.getInstance().showCacheAd(activity, UNIT, "game", true, "ad-1");
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(AdCachePool.instance().getIntersAd(UNIT));
        assertTrue(logged(EventApiType.adLoad + " " + EventApiType.adShowEvent));
        assertTrue(logged("adExposedFullVideoAd adId=ad-1"));
    }

    @Test
    public void pooledAdNoLongerReadyIsReloadedAndAFailedLoadDropsTheUnit() {
        InterstitialManager.getInstance().cacheIntersAd(activity, UNIT, "game", false, "ad-1");
        idle();
        InterstitalAdapter cached = AdCachePool.instance().getIntersAd(UNIT);
        // Shown and dismissed by hand, so the adapter stays in the pool but is no longer ready.
        cached.showAd(activity, UNIT, "game", "ad-1", EventApiType.adCache, new InterstitalShowListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }
        });
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(cached.getInterstitial().isAdReady());

        // With loads failing, showCacheAd has to reload the stale entry. The failure drops the
        // unit from the pool and reports a plug-screen fail.
        NVInterstitial.noFill = true;
        InterstitialManager.getInstance().showCacheAd(activity, UNIT, "game", false, "ad-1");
        idle();
        assertNull(AdCachePool.instance().getIntersAd(UNIT));
        assertTrue(logged("requestFailPlugScreenAd"));
    }

    @Test
    public void directLoadShowsTheAdAndTellsTheListener() throws Exception {
        // runTasks waits for the manager's background work and then runs the main looper.
        InterstitialManagers.getInstance().load(activity, UNIT, "game", false, "ad-2", listener);
        runTasks();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, ready);
        assertTrue(logged("requestSuccessPlugScreenAd adId=ad-2"));
        assertTrue(logged(EventApiType.adInters + " " + EventApiType.adShowEvent));

        // "Ad " finds the dialog's ad text. The test expects the click to reach the listener's
        // onAdFailed once, and the close to reach it again, making two.
        find(dialog.getWindow().getDecorView(), "Ad ").performClick();
        assertTrue(logged("adClickPlugAd adId=ad-2"));
        assertEquals(1, failed);
        find(dialog.getWindow().getDecorView(), "Close").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, failed);
    }

    @Test
    public void directLoadFailsToTheListenerAndIgnoresAnEmptyUnit() throws Exception {
        // With no fill, the video load fails and the fail report carries code 204.
        NVInterstitial.noFill = true;
        InterstitialManagers.getInstance().load(activity, UNIT, "game", true, "ad-2", listener);
        runTasks();
        assertEquals(1, failed);
        assertTrue(logged("requestFailFullVideoAd error=code=204"));

        NVInterstitial.noFill = false;
        // An empty unit id starts no load at all: neither count changes and no dialog appears.
        InterstitialManagers.getInstance().load(activity, "", "game", true, "ad-2", listener);
        runTasks();
        assertEquals(0, ready);
        assertEquals(1, failed);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSecondDirectLoadBeforeTheFirstHasLoadedLosesNeitherAd() throws Exception {
        // Two loads for the same unit, the second started before the first has loaded, through the
        // overload without a listener. Both ads must still show, giving two dialogs.
        InterstitialManagers.getInstance().load(activity, UNIT, "game", false, "ad-2");
        InterstitialManagers.getInstance().load(activity, UNIT, "game", true, "ad-3");
        runTasks();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /** Waits for the TaskManager's thread to finish what it was given, then runs the main looper. */
    private static void runTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskManager.getInstance().run(done::countDown);
        // The test fails instead of hanging if the latch is not reached within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Callbacks that the background work posted to the main thread run here.
        idle();
    }
}
