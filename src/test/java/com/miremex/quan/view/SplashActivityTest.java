/*
 * Checks the launch path under Robolectric. Launcher.launch must hold the splash for at least two
 * seconds and return the MainActivity it ends on, with the first coupon tab already filled. A
 * missing network must bring up a dialog whose buttons both lead on to MainActivity, and the
 * positive one also opens the wireless settings.
 */
package com.miremex.quan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.miremex.quan.Launcher;
import com.miremex.quan.util.TestWebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void reset() throws Exception {
        TestWebService.reset();
    }

    @Test
    public void startShowsTheSplashForTwoSecondsThenTheFilledCouponTab() {
        long started = System.currentTimeMillis();
        Activity screen = Launcher.launch();
        // Wall-clock time is measured around the whole call, so the check holds only because
        // launch blocks until the main screen is up.
        assertTrue(System.currentTimeMillis() - started >= 2000);
        // Entry 0 of contentFragments is cast to QuanFragment; its non-empty list shows that the
        // first page loaded before launch returned.
        QuanFragment quan = (QuanFragment) ((MainActivity) screen).contentFragments.get(0);
        assertFalse(quan.quanList.isEmpty());
    }

    @Test
    public void withoutANetworkTheDialogOffersTheSettingsOrCancel() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash treat the device as offline, which brings up the
        // dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到当前无网络，前去设置网络？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The main looper is run after the click so that anything the button posted has started
        // its activity before the intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A second splash gives a fresh dialog for the positive button; getLatestAlertDialog
        // returns that newer one.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Latest first: the main screen starts behind the settings.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Each getNextStartedActivity call removes the intent it returns, so this second call sees
        // the settings intent.
        assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(splash).getNextStartedActivity().getAction());
    }
}
