/*
 * Covers ReviewActivity's paged review list and its popup for writing a review. open() builds the
 * screen from an intent carrying infoid and reviewcount. It waits for the progress bar to hide,
 * which marks the end of the first page request. reviewsOf() builds such intents directly, while
 * the first test also takes one from DetailActivity's review-count button. The login needed for
 * posting is set by writing UserDataUtil fields directly, not through the service.
 */
package com.miremex.quan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.util.TestWebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    private ReviewActivity activity;

    @Before
    public void setUp() throws Exception {
        TestWebService.reset();
    }

    /** Opens the reviews with the extras ReviewActivity reads, and waits for the first page. */
    private void open(Intent intent) {
        activity = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        TestWebService.await(() -> activity.barProgress.getVisibility() == View.GONE);
    }

    private static Intent reviewsOf(String id, int count) {
        return new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class).putExtra("infoid", id).putExtra("reviewcount", count);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.title_web)).getText().toString();
    }

    @Test
    public void readsADealsReviewsPageByPage() {
        // From the review-count button of the deal's detail screen.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("infoid", "1001")).setup().get();
        // The test waits until the detail has loaded before pressing its review-count button.
        TestWebService.await(() -> detail.detail != null);
        detail.findViewById(R.id.review_count_bn).performClick();
        open(shadowOf(detail).getNextStartedActivity());
        // The title carries the review count from the intent, here 12.
        assertEquals("评论(12)", title());
        // The first page holds 10 of the 12 reviews. The second returns the remaining 2, which is
        // fewer than a page, so loading stops with the "all loaded" toast and load-more is turned
        // off.
        assertEquals(10, activity.reviewAdapter.getCount());
        assertTrue(activity.reviewListView.canLoadMore());
        // Scrolled to the end, the list asks for the next page, which comes back short.
        activity.reviewListView.startLoading();
        TestWebService.await(() -> !activity.isLoading);
        assertEquals(12, activity.reviewAdapter.getCount());
        assertEquals("已加载全部信息", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.reviewListView.canLoadMore());

        // A deal with no reviews shows the tips view and never offers more pages.
        open(reviewsOf("1003", 0));
        assertEquals(View.VISIBLE, activity.tipsTv.getVisibility());
        assertFalse(activity.reviewListView.canLoadMore());
        // With the service down, the first page fails and the screen reports it with a toast.
        TestWebService.whileDown(() -> open(reviewsOf("1001", 12)));
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postsAReviewOfTenCharactersWhenLoggedIn() {
        open(reviewsOf("1003", 0));
        activity.findViewById(R.id.writereview_tv).performClick();
        assertTrue(activity.popupWindow.isShowing());
        // Sending while logged out starts LoginActivity instead of posting.
        activity.reviewBn.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UserDataUtil user = new UserDataUtil(activity);
        user.setLoginState(true);
        user.setUserID("3");
        user.setUserName("lily");
        // Nine characters is below the ten-character minimum, so only a toast is shown.
        activity.contentEt.setText("九个字的评论不够长");
        activity.reviewBn.performClick();
        assertEquals("评论字数不可少于10", ShadowToast.getTextOfLatestToast());
        activity.contentEt.setText("速干面料穿着很舒服，推荐");
        activity.reviewBn.performClick();
        // After a post, the list is loaded again. The wait needs both the new reviews and the
        // progress bar hidden.
        TestWebService.await(() -> activity.reviews != null && activity.barProgress.getVisibility() == View.GONE);
        assertEquals("评论(1)", title());
        assertEquals("已发表", activity.reviewBn.getText().toString());
        assertFalse(activity.popupWindow.isShowing());
        assertEquals(View.GONE, activity.tipsTv.getVisibility());
        assertEquals("速干面料穿着很舒服，推荐", activity.reviews.get(0).getReviewContent());

        // The text is 501 copies of one character. The field keeps 500 and shows a limit toast.
        activity.contentEt.setText(new String(new char[501]).replace('\0', '好'));
        assertEquals("字数限制500", ShadowToast.getTextOfLatestToast());
        assertEquals(500, activity.contentEt.length());
        // The wait is inside whileDown(), so the post fails with the service down and ends in a
        // network-error toast.
        TestWebService.whileDown(() -> {
            activity.reviewBn.performClick();
            TestWebService.await(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        });
    }
}
