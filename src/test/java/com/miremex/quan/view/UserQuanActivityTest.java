/*
 * Tests the my-coupons screen against the test web service. lily first claims coupons through
 * AppDataHelper so that her list spans two pages. Each test then opens the activity and waits for
 * the adapter, the empty text or the error layout. Paging is driven by laying the list out at its
 * end and reporting an idle scroll; refresh, the empty and error states, retry from the error
 * layout, and the row menu with its coupon dialog follow. Every check after a request first waits
 * on a visible change, because requests answer off the main thread.
 */
package com.miremex.quan.view;

import static com.miremex.quan.view.QuanDetailActivityTest.logIn;
import static com.miremex.quan.view.QuanDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;

import com.miremex.quan.R;
import com.miremex.quan.adapter.UserExChangeAdapter;
import com.miremex.quan.util.AppDataHelper;
import com.miremex.quan.util.TestWebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserQuanActivityTest {

    private UserQuanActivity activity;

    @Before
    public void seed() throws Exception {
        TestWebService.reset();
    }

    /** Opens my coupons, which refreshes at once, and waits for the first answer. */
    private void open() {
        activity = Robolectric.buildActivity(UserQuanActivity.class).setup().get();
        // Any of the three outcomes ends the wait, so open serves the success, empty and failure
        // cases alike.
        TestWebService.await(() -> activity.adapter != null || activity.emptyTextView.getVisibility() == View.VISIBLE
                || activity.errorLayout.getVisibility() == View.VISIBLE);
    }

    /** The list is laid out with its last row at the top and the footer below it, and the scroll stops there. */
    private void scrollToTheEnd() {
        // Position count - 2 is the last data row, since the list's count also includes the footer
        // at count - 1.
        activity.listView.setSelection(activity.listView.getCount() - 2);
        // The fixed 480 by 800 measure and layout give the list real children, which the
        // end-of-list check reads; without them nothing is on screen.
        activity.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.listView.layout(0, 0, 480, 800);
        // Reporting the idle state by hand is what asks for the next page.
        activity.listView.onScrollStateChanged(activity.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** lily takes every coupon open to her: 23, so her list has two pages. */
    private static void takeEveryCoupon() {
        // A one-element array lets the anonymous handler count the replies it gets on the main
        // looper.
        int[] replies = {0};
        Handler count = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                replies[0]++;
            }
        };
        // Ids 2001 to 2026 send 26 requests, one per id.
        for (int id = 2001; id <= 2026; id++)
            AppDataHelper.getAppDataHelper(RuntimeEnvironment.getApplication())
                    .getUserExchangeApply("3", "lily", "莉莉", "" + id, "", "", "", "", "1", "", "", "", "", count);
        // Every request answers whether it claims a coupon or not, so the wait counts 26 replies
        // rather than the 23 coupons.
        TestWebService.await(() -> replies[0] == 26);
    }

    @Test
    public void listsMyCouponsPageByPageAndRefreshes() {
        takeEveryCoupon();
        logIn("lily", "lily2024");
        open();
        // The first page holds 20 of the 23 coupons.
        assertEquals(20, activity.adapter.getCount());

        // With the service down, the scroll to the end fails and shows the network toast, and no
        // rows are added.
        TestWebService.whileDown(() -> {
            scrollToTheEnd();
            TestWebService.await(() -> "貌似网络不给力".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The service came back from its seed; the failed page is asked for again.
        takeEveryCoupon();
        scrollToTheEnd();
        // The retry brings the missing page's 3 coupons: 20 + 3 = 23.
        TestWebService.await(() -> activity.exchangeList.size() == 23);
        assertEquals(23, activity.adapter.getCount());
        // Another scroll past the last page gives the all-loaded toast instead of rows.
        scrollToTheEnd();
        TestWebService.await(() -> "已加载全部信息".equals(ShadowToast.getTextOfLatestToast()));

        UserExChangeAdapter before = activity.adapter;
        activity.refreshView.startRefresh();
        // Refresh sets a new adapter rather than refilling the old one, so the wait compares
        // references; the new adapter holds only the first 20 again.
        TestWebService.await(() -> activity.adapter != before);
        assertEquals(20, activity.adapter.getCount());
    }

    @Test
    public void showsTheEmptyAndErrorStates() {
        logIn("xiaoming", "pass123");
        open();
        // xiaoming has no coupons, so the empty text shows.
        assertEquals(View.VISIBLE, activity.emptyTextView.getVisibility());
        logIn("tester", "test123");
        TestWebService.whileDown(this::open);
        // Opening as tester while the service is down shows the error layout.
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        // Tapping the error layout retries; success hides the layout and fills the list with
        // tester's coupon.
        activity.errorLayout.performClick();
        TestWebService.await(() -> activity.adapter != null);
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        assertEquals("TMCS-5A7K-Q2PX", activity.exchangeList.get(0).getCouponCode());
    }

    @Test
    public void theItemMenuShowsTheCoupon() {
        logIn("tester", "test123");
        open();
        activity.listView.performItemClick(null, 0, 0);
        // Menu item 1 starts no activity; only item 0 shows the coupon.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.listView.performItemClick(null, 0, 0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("查看优惠券", shadowOf(menu).getItems()[0]);
        shadowOf(menu).clickOnItem(0);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        // The code reaches the dialog as the content extra, behind its label.
        assertEquals("券码：TMCS-5A7K-Q2PX", shown.getStringExtra("content"));

        ShowUserQuanDialogActivity dialog = Robolectric.buildActivity(ShowUserQuanDialogActivity.class, shown).setup().get();
        assertEquals("券码：TMCS-5A7K-Q2PX", text(dialog.findViewById(R.id.message_dialog)));
        // The copy-password button is gone for this coupon.
        assertEquals(View.GONE, dialog.findViewById(R.id.copypsw_bn).getVisibility());
        dialog.findViewById(R.id.copycode_bn).performClick();
        // The copy button puts only the code, without its label, on the clipboard.
        assertEquals("TMCS-5A7K-Q2PX", ((ClipboardManager) dialog.getSystemService("clipboard")).getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();
        // The positive button opens the store's page as a view intent on its URL.
        assertEquals("http://go.deals.example/mall/tmall/", shadowOf(dialog).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.negativeButton).performClick();
        assertTrue(dialog.isFinishing());
    }
}
