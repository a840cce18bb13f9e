/*
 * Drives the collections screen under Robolectric against the test web service. Each test logs in
 * as a seeded user, builds the activity, then waits on visible state such as the progress bar
 * going, a toast, or a dialog closing, because the loads finish off the main thread. Paging is
 * exercised by adding collections so that one user spans two pages of 20. Failures are exercised
 * by running steps while the service is down, then checking the toast and that the list kept its
 * rows. Taps and long presses go through the list view itself, so the activity's own listeners
 * run.
 */
package com.miremex.quan.view;

import static com.miremex.quan.view.QuanDetailActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.miremex.quan.R;
import com.miremex.quan.model.MyCollectModel;
import com.miremex.quan.util.ApplicationUtil;
import com.miremex.quan.util.TestWebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShoucangActivityTest {

    private ShoucangActivity activity;

    /**
     * Each test starts from the service's seed data and logged in as tester, so the counts
     * asserted below always start from the same data.
     */
    @Before
    public void seed() throws Exception {
        TestWebService.reset();
        logIn("tester", "test123");
    }

    /** Opens my collections, which load at once, and waits for the first page. */
    private void open() {
        activity = Robolectric.buildActivity(ShoucangActivity.class).setup().get();
        // open is also used while the service is down and for a user with no collections, so the
        // wait must end on a state that every outcome reaches.
        TestWebService.await(() -> activity.progressBar.getVisibility() == View.GONE);
    }

    /**
     * The wait matches the exact toast text, so each caller passes a text that differs from the
     * toast last shown; otherwise the wait would end at once.
     */
    private void loadMore(String toast) {
        activity.listView.startLoading();
        TestWebService.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** tester has 3 in the seed; 20 more make two pages. */
    private static void collectTwentyMore() {
        // Ids 1014 to 1033 are 20 new ids, and each setCollect must answer "0". That makes 3 + 20
        // = 23 rows: 20 on the first page and 3 on the second.
        for (int id = 1014; id < 1034; id++)
            assertEquals("0", ApplicationUtil.setCollect("" + id, "1", "tester"));
    }

    @Test
    public void listsMyCollectionsWithMoreOnScroll() {
        collectTwentyMore();
        open();
        assertEquals(20, activity.adapter.getCount());
        // With the service down the second page fails, and the list must keep its 20 rows and
        // still allow another attempt.
        TestWebService.whileDown(() -> loadMore("网络不给力"));
        // The service came back from its seed; the page that failed is asked for again.
        collectTwentyMore();
        // The retried page brings the other 3 (20 + 3 = 23), and asking past it gives the no-more
        // toast instead of rows.
        loadMore("没有更多了");
        assertEquals(23, activity.adapter.getCount());

        // Opening while down fails the first page, which shows the network toast in place of rows.
        TestWebService.whileDown(this::open);
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        // xiaoming has no collections, so the empty text replaces the list.
        logIn("xiaoming", "pass123");
        open();
        assertEquals(View.VISIBLE, activity.emptyTextView.getVisibility());
        assertEquals(View.GONE, activity.listView.getVisibility());
    }

    @Test
    public void opensACollectedDeal() {
        open();
        // Position 1 is passed as both position and id; the intent must carry collectList's entry
        // 1, so the click reads the model at the clicked position.
        activity.listView.performItemClick(null, 1, 1);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(activity.collectList.get(1).getInfoID(), detail.getStringExtra("infoid"));
    }

    @Test
    public void showsANewCollectionWhoseImageNameHasNoDot() {
        open();
        MyCollectModel collect = activity.collectList.get(0);
        collect.setInfoID("183300");
        // The address is built from the test service's base URL by swapping the WebService.asmx/
        // segment for img/, so it points at the same host.
        collect.setInfoImage(TestWebService.get().baseUrl().replace("WebService.asmx/", "img/deal183300"));
        View row = activity.adapter.getView(0, null, activity.listView);
        // The image name ends without an extension, yet the image view must be tagged with the
        // full URL unchanged.
        assertEquals(collect.getInfoImage(), row.findViewById(R.id.collect_img_iv).getTag());
    }

    /** Long-presses the first row (a finger held on it past the long-press time) and picks the dialog's "delete". */
    private void deleteFirst() {
        View row = activity.listView.getChildAt(0);
        // The touch lands 10 px in from the row's left edge and at its vertical middle, so it hits
        // row 0.
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.listView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Running the main looper 200 ms past the long-press timeout lets the pending long-press
        // check fire while the finger is still down.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        // The up event keeps the down time, so it closes the same gesture.
        activity.listView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Idling again runs anything the gesture posted, so the dialog is in place before its
        // first item is clicked.
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The delete request runs off the main thread; the progress dialog closing marks its end,
        // whether it succeeded or failed.
        TestWebService.await(() -> !activity.progressDialog.isShowing());
    }

    @Test
    public void deletesACollectionWithALongPress() {
        open();
        String first = activity.collectList.get(0).getInfoID();
        // Deleting while the service is down must show the network toast and leave all 3 rows.
        TestWebService.whileDown(this::deleteFirst);
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        assertEquals(3, activity.adapter.getCount());
        deleteFirst();
        // The long press is not also a tap that opens the deal.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The second delete removes one row: 3 - 1 = 2.
        assertEquals(2, activity.adapter.getCount());
        // The list is read back from the service directly, so the check does not rest on the
        // adapter.
        ArrayList<MyCollectModel> left = ApplicationUtil.getCollectInfoList(1, 20, "1", 0);
        assertEquals(2, left.size());
        for (MyCollectModel collect : left)
            assertFalse(first.equals(collect.getInfoID()));
    }
}
