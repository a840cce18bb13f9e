/*
 * Drives QuanDetailActivity, the coupon detail screen, against TestWebService. It covers a load
 * that fails and is retried, receiving a coupon after a login, and the ways the service or the
 * coupon state can refuse. open() builds the screen with a giftID extra and waits for loading to
 * end. confirm() follows the receive click through the confirm dialog to the end of the request.
 * logIn() puts the user into the logged-in state through AppDataHelper, so the screen can show the
 * score when it resumes. whileDown() wraps any step that must see the service unreachable.
 */
package com.miremex.quan.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.util.AppDataHelper;
import com.miremex.quan.util.TestWebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuanDetailActivityTest {

    private ActivityController<QuanDetailActivity> controller;
    private QuanDetailActivity activity;

    /** Each test has a new application; the data helper singleton must not keep the last one's. */
    @Before
    public void seed() throws Exception {
        TestWebService.reset();
    }

    /** Logs in through the data helper, with the name and password saved as LoginActivity saves them. */
    static void logIn(String name, String password) {
        UserDataUtil user = new UserDataUtil(RuntimeEnvironment.getApplication());
        user.setUserName(name);
        user.setPassword(password);
        // The login state is cleared first, so the wait below only ends once the helper's own
        // login has set it again.
        user.setLoginState(false);
        // The handler is bound to the main looper, so the helper's replies run on the thread
        // Robolectric drives.
        AppDataHelper.getAppDataHelper(RuntimeEnvironment.getApplication()).login(name, password, new Handler(Looper.getMainLooper()));
        TestWebService.await(user::getLoginState);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Opens the detail as QuanItemClickListener does, and waits for the load to end. */
    private void open(String giftID) {
        controller = Robolectric.buildActivity(QuanDetailActivity.class, new Intent().putExtra("giftID", giftID)).setup();
        activity = controller.get();
        // Loading is asynchronous. The loading layout hides on failure as well as on success,
        // which lets the first test open a screen whose load fails.
        TestWebService.await(() -> activity.loadingLayout.getVisibility() == View.GONE);
    }

    private String receive() {
        activity.findViewById(R.id.submit_quandetail).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private void confirm(String name) {
        receive();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认领取" + name + "？", shadowOf(dialog).getMessage());
        // The current progress dialog is kept so the wait can tell the one created for this
        // request apart from it. Waiting on isShowing() alone could pass at once if the old dialog
        // is already hidden.
        ProgressDialog before = activity.progressDialog;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestWebService.await(() -> activity.progressDialog != before && !activity.progressDialog.isShowing());
    }

    @Test
    public void showsTheCouponAfterAFailedLoadIsRetried() {
        // The first load runs with the service down, so the net error layout appears. Clicking it
        // retries once the service is back.
        TestWebService.whileDown(() -> open("2001"));
        assertEquals(View.VISIBLE, activity.netErrorLayout.getVisibility());
        activity.netErrorLayout.performClick();
        TestWebService.await(() -> activity.scrollView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.netErrorLayout.getVisibility());
        assertEquals("京东 满100减20", text(activity.nameView));
        assertEquals("优惠额度：20元", text(activity.discountView));
        assertEquals("有效日期：2030-12-31止", text(activity.endTimeView));
        assertEquals("剩余券数：80张", text(activity.countView));
        // The two amounts are separated by non-breaking spaces, so the expected text must use the
        // same characters.
        assertEquals("积分：-10\u00a0\u00a0金币：0", text(activity.reduceView));
        // The user's score line stays hidden while nobody is logged in.
        assertEquals(View.GONE, activity.userScoreView.getVisibility());
    }

    @Test
    public void receivingNeedsALoginSpendsThePointsAndShowsTheCode() {
        open("2002");
        // Without a login, receiving only shows a toast and starts LoginActivity.
        assertEquals("登陆后，即可领取优惠券", receive());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        logIn("tester", "test123");
        // Pausing and resuming makes the screen read the new login and fill in the score.
        controller.pause().resume();
        assertEquals("您的积分：120\u00a0\u00a0金币：5", text(activity.userScoreView));

        confirm("京东 家电满500减50");
        assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
        Intent shown = shadowOf(activity).getNextStartedActivity();
        String code = shown.getStringExtra("CouponCode"), password = shown.getStringExtra("CouponPwd");
        assertEquals("券码：" + code + "\n密码：" + password + "\n您所领取的优惠券可以在‘个人中心’—‘优惠券’查看", shown.getStringExtra("content"));
        // The score goes from 120 to 90, so 30 points are spent. The update arrives after the
        // toast, hence the wait.
        TestWebService.await(() -> text(activity.userScoreView).equals("您的积分：90\u00a0\u00a0金币：5"));

        // The code dialog is built from the intent the detail screen started, so it gets the same
        // code, password and content extras.
        ShowQuanDialogActivity dialog = Robolectric.buildActivity(ShowQuanDialogActivity.class, shown).setup().get();
        ClipboardManager clipboard = (ClipboardManager) dialog.getSystemService("clipboard");
        dialog.findViewById(R.id.copycode_bn).performClick();
        assertEquals(code, clipboard.getText().toString());
        dialog.findViewById(R.id.copypsw_bn).performClick();
        assertEquals(password, clipboard.getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();
        Intent mall = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mall.getAction());
        assertEquals("http://go.deals.example/mall/jd/", mall.getDataString());
    }

    @Test
    public void refusalsAreShown() {
        logIn("xiaoming", "pass123");
        open("2004");
        // 40 points, and the coupon costs 50.
        confirm("天猫 满999减100");
        // A refusal from the service is shown in an alert dialog. With the service down, the same
        // request ends in a toast instead.
        assertEquals("对不起，领取失败，原因：网络不给力或优惠券有领取限制。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        TestWebService.whileDown(() -> confirm("天猫 满999减100"));
        assertEquals("貌似网络不给力", ShadowToast.getTextOfLatestToast());

        // Each pair is a gift id and the toast that receive() must show. These coupons are refused
        // before any confirm dialog, so confirm() is not used.
        String[][] closed = {{"2008", "对不起，优惠券已兑换完"}, {"2009", "对不起，优惠券已过期"}, {"2010", "对不起，优惠券已暂停领取"}};
        for (String[] gift : closed) {
            open(gift[0]);
            assertEquals(gift[1], receive());
        }
    }
}
