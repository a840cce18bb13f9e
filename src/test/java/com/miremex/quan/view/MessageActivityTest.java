/*
 * Covers the message screen's three pages: my sent reviews, messages sent to me and system
 * messages, each loaded from the service. A logged-in user sees counts from the test data, and a
 * user with none sees each page's none text. When the service is down, a timeout toast shows and
 * the none text stays hidden. Each page hides its progress view when its load ends, success or
 * failure, so every wait keys on that.
 */
package com.miremex.quan.view;

import static com.miremex.quan.view.QuanDetailActivityTest.logIn;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.miremex.quan.R;
import com.miremex.quan.model.MessageModel;
import com.miremex.quan.util.TestWebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private MessageActivity activity;

    @Before
    public void seed() throws Exception {
        // Resets the shared service state so each test starts from the same data.
        TestWebService.reset();
    }

    /** Opens the screen, whose first page loads my sent reviews at once. */
    private void open() {
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The reviews page loads during creation; its progress going GONE marks the end of that
        // load.
        TestWebService.await(() -> activity.reviewsProgress.getVisibility() == View.GONE);
    }

    /** Taps a page's tab and waits for its load. */
    private void show(int tab, View progress) {
        activity.findViewById(tab).performClick();
        TestWebService.await(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void readsMyReviewsMessagesAndSystemMessages() {
        // Stores a logged-in user before the screen opens, since the first page loads during
        // creation.
        logIn("tester", "test123");
        open();
        assertEquals(5, activity.reviewsListView.getAdapter().getCount());
        show(R.id.text3, activity.myMessageProgress);
        assertEquals(2, activity.myMessageListView.getAdapter().getCount());
        assertEquals("莉莉", ((MessageModel) activity.myMessageListView.getAdapter().getItem(0)).getSendNickname());
        show(R.id.text4, activity.sysMessageProgress);
        assertEquals(3, activity.sysMessageListView.getAdapter().getCount());
        assertEquals(View.GONE, activity.noSysMessageText.getVisibility());
    }

    @Test
    public void showsTheNoneTextsAndTheTimeout() {
        // Someone with no reviews and no messages of their own.
        open();
        assertEquals(View.VISIBLE, activity.noReviewsText.getVisibility());
        show(R.id.text3, activity.myMessageProgress);
        assertEquals(View.VISIBLE, activity.noMyMessageText.getVisibility());
        // Reopening while the service is down ends the load with the timeout toast and leaves the
        // none text hidden.
        TestWebService.whileDown(this::open);
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.noReviewsText.getVisibility());
    }
}
