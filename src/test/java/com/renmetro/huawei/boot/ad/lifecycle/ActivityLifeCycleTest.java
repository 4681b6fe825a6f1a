package com.renmetro.huawei.boot.ad.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fakerandroid.boot.FakerApp;
import com.renmetro.huawei.boot.FakerActivity;
import com.renmetro.huawei.boot.ad.utils.ApplicationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * One method only: FakerApp registers the callbacks once per process, as on a device, and
 * Robolectric makes a new FakerApp for each test method.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifeCycleTest {

    @Test
    public void appGoesToTheBackgroundAndComesBackWithAHotStart() {
        ActivityController<FakerActivity> game = Robolectric.buildActivity(FakerActivity.class).setup();
        ActivityLifeCycleManager manager = ActivityLifeCycleManager.getInstance();
        assertTrue(RuntimeEnvironment.getApplication() instanceof FakerApp);
        assertSame(RuntimeEnvironment.getApplication(), ApplicationUtils.getApplication());
        // The manager follows the most recently resumed activity.
        assertSame(game.get(), manager.activity);
        assertFalse(manager.isAppBack());
        // The first start already logs one entry, so later hot starts are counted on from 1.
        assertEquals(1, hotStarts());

        // A second activity over the game is no hot start, and stopping it leaves the app in front.
        ActivityController<FakerActivity> other = Robolectric.buildActivity(FakerActivity.class).setup();
        assertSame(other.get(), manager.activity);
        other.pause().stop();
        assertFalse(manager.isAppBack());
        assertEquals(1, hotStarts());

        // The app counts as in the background only once its last started activity stops.
        game.pause().stop();
        assertTrue(manager.isAppBack());

        // Coming back from the background is the one step here that adds a hot start, taking the
        // count from 1 to 2.
        game.restart().resume();
        assertFalse(manager.isAppBack());
        assertSame(game.get(), manager.activity);
        assertEquals(2, hotStarts());
    }

    private static long hotStarts() {
        // Counts only entries under this tag whose message matches exactly.
        return ShadowLog.getLogsForTag("ActivityLifeCycleCallbacks").stream()
                .filter(log -> log.msg.equals("热启动3")).count();
    }
}
