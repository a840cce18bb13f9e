/*
 * Drives DetailActivity by starting it with the extras the list screens put. open() waits until
 * the WebView has received HTML through loadDataWithBaseURL or the network error layout is
 * visible. Tests then act through view ids, the WebViewClient and the JavaScript interfaces the
 * activity registers. They check the results in text views, started intents, toasts and the user's
 * stored data. Voting, collecting and posting need a logged-in user: while logged out each of them
 * starts LoginActivity, and login() writes the user straight into UserDataUtil. The service is
 * reset before each test, so all counts start from seed data.
 */
package com.miremex.quan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.util.ApplicationUtil;
import com.miremex.quan.util.TestWebService;
import com.miremex.quan.util.UIHelper;
import com.miremex.quan.widget.ButtonClickListener;
import com.miremex.quan.widget.ImageClickListener;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private DetailActivity activity;
    private UserDataUtil user;

    @Before
    public void setUp() throws Exception {
        TestWebService.reset();
        // Built on the same application the activity runs in, so login() changes the state the
        // activity reads.
        user = new UserDataUtil(RuntimeEnvironment.getApplication());
    }

    /** Opens a deal with the extras the list screens put, and waits until it is shown or has failed. */
    private void open(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("infoid", id);
        bundle.putString("infotitle", "列表里的标题");
        bundle.putString("bartitle", "优惠详情");
        // These extras differ from the seeded deal on purpose: once the reply arrives, the shown
        // title and collect count come from the service, so the count reads "收藏数 0" although the
        // extra says 3.
        bundle.putInt("collectcount", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtras(bundle);
        activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Either outcome ends the wait, so a failed load returns at once and the caller checks
        // which of the two happened.
        TestWebService.await(() -> page() != null || activity.netErrorLayout.getVisibility() == View.VISIBLE);
    }

    private WebView webView() {
        return (WebView) activity.findViewById(R.id.detail_wv);
    }

    private String page() {
        // The data of the last loadDataWithBaseURL call, or null if there was none.
        return shadowOf(webView()).getLastLoadDataWithBaseURL() == null ? null : shadowOf(webView()).getLastLoadDataWithBaseURL().data;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void awaitToast(String text) {
        TestWebService.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int icon(ImageView view) {
        // Drawables are compared by the resource id they were created from, which Robolectric's
        // shadow records.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private void login() {
        // Logs in by writing the stored user directly, so no login request is made.
        user.setLoginState(true);
        user.setUserID("2");
        user.setUserName("xiaoming");
    }

    @Test
    public void readsADealAndRetriesAFailedLoad() {
        // The first load fails: the loading layout is hidden, the bar title already comes from the
        // bartitle extra, and sharing stays disabled until a deal has loaded.
        TestWebService.whileDown(() -> open("1001"));
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals("优惠详情", text(R.id.title_web));
        assertFalse(activity.shareLayout.isClickable());
        // Tapping the error layout retries: loading shows again until the page arrives.
        click(R.id.neterror_layout);
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        TestWebService.await(() -> page() != null);
        assertEquals("京东 618 家电专场", text(R.id.infotitle_tv));
        assertEquals("满199减100", text(R.id.price_tv));
        // Mall and time are joined by two spaces.
        assertEquals("jd  2024-06-01 08:00:00", text(R.id.malltime_tv));
        assertEquals("93%", text(R.id.goodrate_tv));
        assertEquals("收藏数 0", text(R.id.collect_tv));
        assertEquals("评论(12)", text(R.id.review_count_bn));
        assertTrue(page().startsWith(UIHelper.WEB_STYLE + "<p>家电专场满199减100"));
        assertTrue(activity.shareLayout.isClickable());
        // When the page is drawn, the content shows, and the bottom bar a moment later.
        shadowOf(webView()).getWebViewClient().onPageFinished(webView(), null);
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.contentLayout.getVisibility());
        // The bottom bar appears only after a delay, so the test waits for it instead of checking
        // at once.
        TestWebService.await(() -> activity.collectRedirectLayout.getVisibility() == View.VISIBLE);

        // An unknown deal's empty reply is a failed load too, not an empty page.
        open("9999");
        assertEquals(View.VISIBLE, activity.netErrorLayout.getVisibility());
    }

    @Test
    public void aDealLinkRedrawsInPlaceAndOtherLinksOpenWebActivity() {
        open("1001");
        WebViewClient client = shadowOf(webView()).getWebViewClient();
        // A link to a deal page is handled in place: shouldOverrideUrlLoading returns true and the
        // activity loads deal 1002 into the same screen.
        assertTrue(client.shouldOverrideUrlLoading(webView(), "http://www.deals.example/1002"));
        TestWebService.await(() -> "1002".equals(activity.infoId));
        assertEquals("罗技 无线鼠标 M330", text(R.id.infotitle_tv));
        client.shouldOverrideUrlLoading(webView(), "http://shop.example/item/7");
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://shop.example/item/7", web.getStringExtra("url"));
        // Other links start WebActivity with the title of the deal now shown, not the one from the
        // extras.
        assertEquals("罗技 无线鼠标 M330", web.getStringExtra("title"));

        // A linked deal that fails to load is the one the retry asks for.
        TestWebService.whileDown(() -> {
            client.shouldOverrideUrlLoading(webView(), "http://www.deals.example/1003");
            TestWebService.await(() -> activity.netErrorLayout.getVisibility() == View.VISIBLE);
        });
        // The retry loads 1003, the linked deal that failed, not the deal the activity was opened
        // with.
        click(R.id.neterror_layout);
        TestWebService.await(() -> "优衣库 男款速干T恤".equals(text(R.id.infotitle_tv)));
    }

    @Test
    public void opensTheShopLinkInWebActivity() {
        open("1001");
        click(R.id.redirect_bn);
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The shop link is built from the deal id; the script bridge's buy button below starts the
        // same URL.
        assertEquals("http://go.deals.example/to/1001/", web.getStringExtra("url"));
        assertEquals("京东 618 家电专场", web.getStringExtra("title"));
    }

    @Test
    public void votesOnceWhenLoggedIn() {
        open("1001");
        click(R.id.vote_bad_bn);
        // While logged out, a vote starts LoginActivity instead of being sent.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        login();
        click(R.id.vote_bad_bn);
        awaitToast("投票成功");
        // After the vote the shown rate is refreshed, from 93% to 89%.
        assertEquals("89%", text(R.id.goodrate_tv));
        click(R.id.vote_good_bn);
        // A second vote on the same deal is refused whichever button is used.
        awaitToast("已投票");
        // The vote is kept under the user's id.
        assertEquals("0", ApplicationUtil.vote("1001", "2", "xiaoming", "1"));
        TestWebService.whileDown(() -> {
            click(R.id.vote_good_bn);
            awaitToast("投票失败");
        });
    }

    @Test
    public void collectingFollowsTheServicesToggle() {
        login();
        open("1001");
        click(R.id.collect_iv);
        // The progress dialog is up while the request runs and is gone by the time the result
        // toast shows.
        assertTrue(activity.progressDialog.isShowing());
        awaitToast("收藏成功");
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("收藏数 1", text(R.id.collect_tv));
        assertEquals(R.drawable.collectselected, icon(activity.collectIconBottom));
        // The collected mark is also stored in UserDataUtil as a boolean under the deal id.
        assertTrue(user.getBoolValue("1001"));

        // Opened again, the deal shows the stored mark and the service's count.
        open("1001");
        assertEquals(R.drawable.collectselected, icon(activity.collectIcon));
        assertEquals("1", text(R.id.collectcount_tv));
        // The bottom icon toggles the same collect state as the top one, so one tap removes the
        // deal from the collection.
        click(R.id.collect_bottom_iv);
        awaitToast("取消收藏");
        assertEquals("0", text(R.id.collectcount_tv));
        assertEquals(R.drawable.collectdefaultwhite, icon(activity.collectIconBottom));
        assertFalse(user.getBoolValue("1001"));
        TestWebService.whileDown(() -> {
            click(R.id.collect_iv);
            awaitToast("收藏失败");
        });
    }

    @Test
    public void postsAReviewFromThePopup() {
        open("1001");
        click(R.id.writereview_tv);
        assertTrue(activity.reviewPopup.isShowing());
        activity.submitReviewButton.performClick();
        // Logged out, submitting from the popup starts LoginActivity; once logged in, empty text
        // is refused before any request is made.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        login();
        activity.submitReviewButton.performClick();
        awaitToast("评论内容不能为空");
        activity.reviewContent.setText("家电满减很划算");
        activity.submitReviewButton.performClick();
        awaitToast("发表成功！");
        assertFalse(activity.reviewPopup.isShowing());
        // A successful post closes the popup and empties the text; reopening the popup shows the
        // button labelled and clickable again.
        assertEquals("", activity.reviewContent.getText().toString());
        assertEquals("家电满减很划算", ApplicationUtil.getInfoReviewList("1001", "1", "1").get(0).getReviewContent());
        click(R.id.writereview_tv);
        assertEquals("发表", activity.submitReviewButton.getText().toString());
        assertTrue(activity.submitReviewButton.isClickable());

        // Past 500 characters the character typed is dropped.
        activity.reviewContent.setText(new String(new char[500]).replace('\0', '好'));
        activity.reviewContent.setSelection(500);
        activity.reviewContent.append("!");
        assertEquals("字数限制500", ShadowToast.getTextOfLatestToast());
        assertEquals(500, activity.reviewContent.length());
        // A paste past it keeps what fits, with the cursor after that.
        activity.reviewContent.setText("很划算");
        activity.reviewContent.setSelection(2);
        activity.reviewContent.getText().insert(2, new String(new char[600]).replace('\0', '好'));
        assertEquals("很划好", activity.reviewContent.getText().subSequence(0, 3).toString());
        assertEquals(500, activity.reviewContent.length());
        // Worked example: inserting 600 characters at position 2 of a 3-character text would make
        // 603. Only 497 of the inserted characters are kept, followed by the last original
        // character, and the cursor sits at 2 + 497 = 499.
        assertEquals(499, activity.reviewContent.getSelectionStart());
        TestWebService.whileDown(() -> {
            activity.submitReviewButton.performClick();
            awaitToast("网络错误");
        });
    }

    @Test
    public void sharesTheDealsTitleLinkAndImage() {
        open("1001");
        click(R.id.share_layout);
        // Fetched with the same descriptor, the share service holds what the tap set, including
        // the activity it was set from.
        UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
        assertSame(activity, share.getShareActivity());
        // The share text is the title, a space, and the deal's mobile page link.
        assertEquals("京东 618 家电专场 http://m.deals.example/detail/1001", share.getShareContent());
        assertEquals(activity.detail.getMainImage(), share.getShareMedia(UMImage.class).getUrl());
        assertTrue(activity.detail.getMainImage().endsWith("/img/deal1001.png"));
    }

    @Test
    public void picturesAndTheBuyButtonInTheContentGoThroughTheScriptBridge() {
        open("1001");
        String picture = activity.detail.getMainImage();
        // Each image in the content calls mWebViewImageListener.onImageClick with its src; the
        // test calls that interface directly, as the page script would.
        assertTrue(page().contains("<img src=\"" + picture + "\" onclick=\"mWebViewImageListener.onImageClick(this.src)\"/>"));
        ((ImageClickListener) shadowOf(webView()).getJavascriptInterface("mWebViewImageListener")).onImageClick(picture);
        Intent zoom = next();
        assertEquals(ImageZoomDialog.class.getName(), zoom.getComponent().getClassName());
        assertEquals(picture, zoom.getStringExtra("img_url"));
        ((ButtonClickListener) shadowOf(webView()).getJavascriptInterface("mWebViewButtonListener")).onButtonClick("1001", "京东");
        Intent buy = next();
        assertEquals(WebActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("http://go.deals.example/to/1001/", buy.getStringExtra("url"));
    }
}
