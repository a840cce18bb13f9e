/*
 * Checks how AppActivityTracker's two ways of adding activities, unregister, releaseMemory and
 * exit act on real Robolectric activities. releaseMemory must finish every tracked activity except
 * the first one, and exit must finish the rest. An activity that was unregistered must be left
 * alone by both.
 */
package com.miremex.quan.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTrackerTest {

    private Activity open() {
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    public void releaseKeepsTheFirstAndExitFinishesAllTracked() {
        AppActivityTracker tracker = AppActivityTracker.getInstance();
        // Screens that earlier tests left tracked are let go first.
        tracker.exit();
        Activity main = open(), search = open(), web = open(), login = open();
        tracker.addActivity(main);
        // register and addActivity both track the activity, as the finishing checks below show.
        tracker.register(search);
        tracker.addActivity(web);
        tracker.register(login);
        // unregister only forgets, as on a back press in the search screens.
        tracker.unregister(search);

        // main was added first, so it is the one that stays open.
        tracker.releaseMemory();
        assertFalse(main.isFinishing());
        assertTrue(web.isFinishing());
        assertTrue(login.isFinishing());

        tracker.exit();
        assertTrue(main.isFinishing());
        // search was unregistered before either call, so neither one finishes it.
        assertFalse(search.isFinishing());
    }
}
