/*
 * Checks that the push service follows the switch saved by ConfigUtil: each call to the
 * application's onCreate reads the switch and then stops push or leaves it running.
 */
package com.miremex.quan.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.miremex.quan.common.ConfigUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class ApplicationUtilTest {

    @Test
    public void pushFollowsTheSavedSwitchAtEachStart() {
        // The test application is the app's own ApplicationUtil, so onCreate below runs its
        // startup code again.
        ApplicationUtil app = (ApplicationUtil) RuntimeEnvironment.getApplication();
        // The switch is on by default, so the first start leaves push running.
        assertFalse(JPushInterface.isPushStopped(app));

        new ConfigUtil(app).SetPushSwitchOff();
        // onCreate is called again by hand, because the switch is read only when the application
        // starts.
        app.onCreate();
        // PushConfigActivity reads this to decide whether a switch-on must resume push.
        assertTrue(JPushInterface.isPushStopped(app));

        new ConfigUtil(app).SetPushSwitchOn();
        app.onCreate();
        assertFalse(JPushInterface.isPushStopped(app));
    }
}
