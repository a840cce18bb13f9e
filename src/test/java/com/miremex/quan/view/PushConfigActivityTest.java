/*
 * Covers the push settings screen. Its check boxes mirror ConfigUtil's stored settings, and
 * tapping a row flips the setting and applies it to JPushInterface: push stops or resumes, the
 * silence hours change, or the notification defaults change. Settings are written before setup, so
 * the boxes start from known values. silenceTime and notificationDefaults read back what the push
 * library was last given, and MainActivityTest reuses silenceTime.
 */
package com.miremex.quan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.util.TestWebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushConfigActivityTest {

    private ActivityController<PushConfigActivity> controller;
    private PushConfigActivity activity;
    private ConfigUtil config;

    @Before
    public void open() throws Exception {
        TestWebService.reset();
        controller = Robolectric.buildActivity(PushConfigActivity.class);
        // Built from the not-yet-created activity, so the stored settings are in place before
        // setup reads them.
        config = new ConfigUtil(controller.get());
        // Sound and quiet time start off, with quiet hours from 22 to 7 stored; the first asserts
        // show push and vibration as on.
        config.SetSoundsOff();
        config.SetQuietTimeOff();
        config.setQuietTimeStart(22);
        config.setQuietTimeEnd(7);
        activity = controller.setup().get();
    }

    private CheckBox box(int id) {
        return (CheckBox) activity.findViewById(id);
    }

    /** The silence time the push stand-in was last given, as "start:min-end:min". */
    static String silenceTime(Context context) {
        return context.getSharedPreferences("jpush_state", Context.MODE_PRIVATE).getString("silenceTime", null);
    }

    static int notificationDefaults() throws Exception {
        // Reads JPushInterface's private static defaultBuilder by reflection and returns its
        // notification defaults as Notification.DEFAULT_* bits.
        Field builder = JPushInterface.class.getDeclaredField("defaultBuilder");
        builder.setAccessible(true);
        return ((BasicPushNotificationBuilder) builder.get(null)).notificationDefaults;
    }

    @Test
    public void boxesShowTheStoredStatesAndRowsSwitchPushStyleAndQuietTime() throws Exception {
        assertTrue(box(R.id.pushswitch_box).isChecked());
        assertFalse(box(R.id.sounds_box).isChecked());
        assertTrue(box(R.id.vibration_box).isChecked());
        assertFalse(box(R.id.quiettime_box).isChecked());
        // Hours show with :00 minutes, whether or not quiet time is on.
        assertEquals("从22:00到7:00", ((TextView) activity.findViewById(R.id.quiettime_tv)).getText().toString());

        activity.findViewById(R.id.pushswitch_layout).performClick();
        // The push row flips the stored state and stops push in the library as well.
        assertFalse(config.getPushState());
        assertTrue(JPushInterface.isPushStopped(activity));
        // Resuming uploads the chosen tags to the service.
        config.addPushTag("国内");
        activity.findViewById(R.id.pushswitch_layout).performClick();
        assertTrue(config.getPushState());
        assertFalse(JPushInterface.isPushStopped(activity));
        // The tag flag is set only when the upload returns.
        TestWebService.await(() -> config.getPushTagState());

        activity.findViewById(R.id.quiettime_layout).performClick();
        assertTrue(config.getQuietTimeState());
        // Switching quiet time on sends the stored hours; switching it off sends 0:0-0:0 rather
        // than keeping 22 to 7.
        assertEquals("22:0-7:0", silenceTime(activity));
        activity.findViewById(R.id.quiettime_layout).performClick();
        assertEquals("0:0-0:0", silenceTime(activity));

        controller.pause();
        // The builder is checked after a pause, where the screen applies its changes. Vibrate
        // alone is DEFAULT_VIBRATE (2); adding sound gives 1 | 2 = 3; with both off, only
        // DEFAULT_LIGHTS (4) is left.
        assertEquals(Notification.DEFAULT_VIBRATE, notificationDefaults());
        activity.findViewById(R.id.sounds_layout).performClick();
        controller.resume().pause();
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, notificationDefaults());
        activity.findViewById(R.id.sounds_layout).performClick();
        activity.findViewById(R.id.vibration_layout).performClick();
        controller.resume().pause();
        assertEquals(Notification.DEFAULT_LIGHTS, notificationDefaults());
    }
}
