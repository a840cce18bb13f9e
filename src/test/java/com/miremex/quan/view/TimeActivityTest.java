/*
 * Tests the quiet-hours picker. A ConfigUtil on the app context stores 22 to 7 before each test,
 * and the picker must open with its two wheels on those hours. Confirm writes the turned hours
 * back and cancel writes nothing. With quiet time on, confirm also leaves a silence time, read
 * through PushConfigActivityTest.silenceTime; with quiet time off, that value is null.
 */
package com.miremex.quan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.timepickerview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeActivityTest {

    /**
     * This reads the same stored settings the activities use, so what is set here is what the
     * picker shows, and what it saves is read back here.
     */
    private ConfigUtil config;

    @Before
    public void storeHours() {
        config = new ConfigUtil(RuntimeEnvironment.getApplication());
        config.setQuietTimeStart(22);
        config.setQuietTimeEnd(7);
    }

    /** Opens the picker, turns the wheels to the hours and taps the button. */
    private TimeActivity pick(int start, int end, int button) {
        TimeActivity activity = Robolectric.buildActivity(TimeActivity.class).setup().get();
        WheelView startWheel = (WheelView) activity.findViewById(R.id.hour);
        WheelView endWheel = (WheelView) activity.findViewById(R.id.mins);
        assertEquals(22, startWheel.getCurrentItem());
        // The wheels are looked up by the ids hour and mins, but they hold the start and end
        // hours. Item index equals the hour, so 22 and 7 show the stored hours were loaded.
        assertEquals(7, endWheel.getCurrentItem());
        startWheel.setCurrentItem(start);
        endWheel.setCurrentItem(end);
        activity.findViewById(button).performClick();
        // Both buttons finish the activity, so the cancel case also proves the picker closes.
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void confirmStoresTheHoursShowsThemOnReturnAndAppliesThemInQuietTime() {
        TimeActivity activity = pick(23, 6, R.id.ok_bn);
        assertEquals(23, config.getQuietTimeStart());
        assertEquals(6, config.getQuietTimeEnd());
        // The silence time shows hours without zero padding (23:0-6:0), while the settings screen
        // pads them (23:00, 6:00).
        assertEquals("23:0-6:0", PushConfigActivityTest.silenceTime(activity));
        PushConfigActivity settings = Robolectric.buildActivity(PushConfigActivity.class).setup().get();
        assertEquals("从23:00到6:00", ((TextView) settings.findViewById(R.id.quiettime_tv)).getText().toString());
    }

    @Test
    public void outsideQuietTimeTheHoursAreOnlyStoredAndCancelStoresNothing() {
        config.SetQuietTimeOff();
        // With quiet time off, confirm still stores the hours but sets no silence time.
        TimeActivity activity = pick(21, 8, R.id.ok_bn);
        assertEquals(21, config.getQuietTimeStart());
        assertNull(PushConfigActivityTest.silenceTime(activity));
        // The hours are put back to known values so that cancel can be shown to change nothing.
        config.setQuietTimeStart(22);
        config.setQuietTimeEnd(7);
        pick(1, 2, R.id.cancel_bn);
        assertEquals(22, config.getQuietTimeStart());
        assertEquals(7, config.getQuietTimeEnd());
    }
}
