/*
 * Runs the app's main screen end to end under Robolectric. Before each test, a fresh activity is
 * set up and its coupon tab finishes its first load. Tests then click tabs, menus, list rows and
 * buttons, and check titles, visibility, toasts, started activities and started services. The main
 * looper is paused, so every helper that acts on the UI idles it afterwards. Waits for
 * network-backed results go through TestWebService.await, and whileDown runs a block while the
 * service is down. Shared static state (the web service, the activity tracker, the exitArmed flag)
 * is reset in open, so one test's leftovers cannot reach the next.
 */
package com.miremex.quan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.app.AppActivityTracker;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.model.QuanModel;
import com.miremex.quan.service.AutoCleanCacheService;
import com.miremex.quan.service.CleanService;
import com.miremex.quan.service.MemoryManagerService;
import com.miremex.quan.util.ACache;
import com.miremex.quan.util.TestWebService;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The coupon fragment in content slot 0; open waits for its list, so every test starts with
     * the first page loaded.
     */
    private QuanFragment quan;

    @Before
    public void open() throws Exception {
        TestWebService.reset();
        // Clears screens tracked by earlier tests, so exits and memory release in this test act
        // only on its own activities.
        AppActivityTracker.getInstance().exit();
        // Static, so a back press armed in an earlier test would otherwise make this test's first
        // back exit.
        MainActivity.exitArmed = false;
        app = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, so its start-up already sees the permission held.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // AsyncTask background work runs right away on the submitting thread; its results still
        // reach the paused main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // As SplashActivity starts it.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        activity = controller.get();
        // Slot 0 of contentFragments is the coupon tab, the one shown at start
        // (switchesTheFourTabs maps tab_quan to index 0).
        quan = (QuanFragment) activity.contentFragments.get(0);
        // The coupon list is assigned only when a load returns, so a non-null list means the
        // start-up load is done.
        TestWebService.await(() -> quan.quanList != null);
    }

    @After
    public void settle() {
        TestWebService.settle();
    }

    private void idle() {
        // Robolectric's paused main looper runs posted work only when idled, so clicks' posted
        // tasks and fragment transactions finish only after this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void back() {
        // A back press is a down followed by an up; both are sent so that whichever stage the
        // activity handles sees the press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The class of the screen the last tap opened. */
    private String opened() {
        // getNextStartedActivity removes the intent it returns, so each call reports only starts
        // made since the previous call, or null when there were none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    private static void tap(ListView list, int position) {
        // The adapter's row view is clicked with its position doubling as the id. Positions count
        // header views, so with a banner header, position 1 is the first coupon.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The list is laid out at its last row, its footer in sight, and its scroll stops there, which asks for the next page. */
    private void scrollToEnd(ListView list) {
        // getCount includes header and footer rows, so count - 2 is the last data row just above
        // the footer. For example, 20 coupons plus a banner and a footer give 22 rows and select
        // row 20.
        list.setSelection(list.getCount() - 2);
        // A list that is not attached has no size; measuring and laying it out at 480x800 fixes
        // which rows count as visible, so the scroll check can see the footer.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Asks for the next page while the service is down, until the list says so. */
    private void failedPage(ListView list) {
        // Cleared first, so the await cannot match a failure toast left by an earlier page.
        ShadowToast.reset();
        TestWebService.whileDown(() -> {
            scrollToEnd(list);
            TestWebService.await(() -> "貌似网络不给力".equals(toast()));
        });
    }

    private static String footer(View list) {
        return ((TextView) list.findViewById(R.id.footloading_text)).getText().toString();
    }

    private void logIn() {
        // Writes the credentials and the logged-in flag straight into stored user data, bypassing
        // the login screen; screens read them the next time they show.
        UserDataUtil user = new UserDataUtil(app);
        user.setUserName("tester");
        user.setPassword("test123");
        user.setLoginState(true);
    }

    /** The last service the app started, run as the system runs it for its intent. */
    private <T extends android.app.Service> ServiceController<T> startedService(Class<T> type) {
        List<Intent> started = shadowOf(app).getAllStartedServices();
        // Only the most recent start is checked, so callers must ask right after the action that
        // starts the service.
        Intent intent = started.get(started.size() - 1);
        // Resolving through the package manager proves the intent reaches the expected service
        // class, not just any component.
        assertEquals(type.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // Creates the service and delivers one start command with flags 0 and start id 1, as the
        // system would for this intent.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    @Test
    public void switchesTheFourTabs() {
        String[] titles = {"惠淘淘 · 网购分享", "发现频道", "个人中心", "优惠券频道"};
        int[] tabs = {R.id.tab_rec, R.id.tab_dis, R.id.tab_center, R.id.tab_quan};
        // Maps each tab, in titles order, to its slot in contentFragments: 惠淘淘 is 1, 发现 2, the
        // personal centre 3, coupons 0. The coupon tab is clicked last, so the screen ends as it
        // began.
        int[] index = {1, 2, 3, 0};
        for (int i = 0; i < 4; i++) {
            click(tabs[i]);
            assertEquals(titles[i], text(R.id.title_common));
            for (int j = 0; j < 4; j++) {
                assertEquals(j == index[i], activity.contentFragments.get(j).isVisible());
                // The menu in slot 3 is never visible, because the personal centre shows no menu.
                assertEquals(j == index[i] && j < 3, activity.menuFragments.get(j).isVisible());
            }
            // The personal centre swaps the title bar: only its own right button shows, and the
            // menu button, the right button and the menu tip are hidden.
            boolean centre = index[i] == 3;
            assertEquals(centre, shown(R.id.title_center_rightBtn));
            assertEquals(!centre, shown(R.id.title_leftBtn));
            assertEquals(!centre, shown(R.id.title_rightBtn));
            assertEquals(!centre, shown(R.id.menutips));
        }
        // Back on coupons, the tip names the default filter of all merchants.
        assertEquals("所有商家", text(R.id.menutips));
    }

    @Test
    public void aReplacedTabIsHiddenWhenAnotherTabOpens() {
        NullFragment replacement = new NullFragment();
        // Swaps the fragment in slot 0 in place. The check is that the tab manager hides whatever
        // fragment is current when another tab opens, not just the one it created.
        activity.tabManager.replaceFragment(0, replacement);
        idle();
        assertSame(replacement, activity.tabManager.getCurrentFragment());
        click(R.id.tab_rec);
        assertTrue(replacement.isHidden());
        assertTrue(activity.contentFragments.get(1).isVisible());
    }

    @Test
    public void opensAndClosesTheMenuWithItsButtonAndBack() {
        click(R.id.title_leftBtn);
        assertTrue(activity.getSlidingMenu().isMenuShowing());
        assertTrue(shown(R.id.quanmenu_listview));
        click(R.id.title_leftBtn);
        assertFalse(activity.getSlidingMenu().isMenuShowing());
        click(R.id.title_leftBtn);
        // Back with the menu open closes only the menu: it must neither arm the double-back exit
        // nor finish the activity.
        back();
        assertFalse(activity.getSlidingMenu().isMenuShowing());
        assertFalse(MainActivity.exitArmed);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void showsEachMenu() {
        QuanMenuFragment quanMenu = (QuanMenuFragment) activity.menuFragments.get(0);
        // The coupon menu's merchants come from the service, so its adapter exists only after that
        // load.
        TestWebService.await(() -> quanMenu.adapter != null);
        assertEquals("所有商家", quanMenu.menuModels.get(0).getName());
        assertEquals("京东", quanMenu.menuModels.get(1).getName());
        click(R.id.tab_rec);
        RecMenuFragment recMenu = (RecMenuFragment) activity.menuFragments.get(1);
        assertEquals("全部", recMenu.menuModels.get(0).getName());
        assertEquals(recMenu.menuModels.size(), recMenu.adapter.getCount());
        click(R.id.tab_dis);
        DisMenuFragment disMenu = (DisMenuFragment) activity.menuFragments.get(2);
        assertEquals("分类浏览", disMenu.menuList.get(0).getTitle());
        assertEquals(disMenu.menuList.size(), disMenu.menuAdapter.getCount());
    }

    @Test
    public void filtersTheListByAMenuEntry() {
        QuanMenuFragment quanMenu = (QuanMenuFragment) activity.menuFragments.get(0);
        TestWebService.await(() -> quanMenu.adapter != null);
        click(R.id.title_leftBtn);
        // Row 2 of the merchant menu is 天猫. Tapping it closes the menu, puts the name in the tip
        // and reloads the coupons for that merchant only.
        int tmall = 2;
        assertEquals("天猫", quanMenu.menuModels.get(tmall).getName());
        List<QuanModel> before = quan.quanList;
        tap(quanMenu.listView, tmall);
        assertFalse(activity.getSlidingMenu().isMenuShowing());
        assertEquals("天猫", text(R.id.menutips));
        // Compared by reference: a reload assigns a new list, so a changed reference marks the
        // arrival of the filtered load.
        TestWebService.await(() -> quan.quanList != before);
        assertEquals(6, quan.quanList.size());
        for (QuanModel q : quan.quanList) {
            assertEquals("tmall", q.getMallUrl());
        }
        // The tip hides itself after a delay; one second of looper time is enough for it to be
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shown(R.id.menutips));

        // 国内优惠 keeps the domestic deals only.
        click(R.id.tab_rec);
        RecommendFragment rec = (RecommendFragment) activity.contentFragments.get(1);
        TestWebService.await(() -> rec.infoList != null);
        List<InfoListModel> all = rec.infoList;
        RecMenuFragment recMenu = (RecMenuFragment) activity.menuFragments.get(1);
        assertEquals("国内优惠", recMenu.menuModels.get(1).getName());
        tap((ListView) activity.findViewById(R.id.recmenu_listview), 1);
        TestWebService.await(() -> rec.infoList != all);
        for (InfoListModel deal : rec.infoList) {
            assertNotEquals(5, deal.getInfoType());
        }

        // A 发现 filter with no match ends the refresh and shows the tip in place of the list.
        click(R.id.tab_dis);
        DiscoverFragmentForXiaomi dis = (DiscoverFragmentForXiaomi) activity.contentFragments.get(2);
        TestWebService.await(() -> dis.infoList != null);
        // A filter with no matches must still end the pull-to-refresh, so the header text returns
        // to its pull prompt.
        dis.applyFilter("MallUrl", "dangdang");
        TestWebService.await(() -> dis.tipsText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dis.listView.getVisibility());
        assertTrue(footer(dis.pullRefreshView).startsWith("下拉刷新"));
    }

    @Test
    public void couponListPagesReturnsToTopAndShowsTheEmptyTip() {
        // The first page has 20 coupons. After a failed and retried page the list holds 26, so the
        // second page brought 6 and was the last, and the next scroll shows the all-loaded footer.
        assertEquals(20, quan.quanList.size());
        // A failed page is asked for again.
        failedPage(quan.listView);
        scrollToEnd(quan.listView);
        TestWebService.await(() -> quan.quanList.size() == 26);
        scrollToEnd(quan.listView);
        TestWebService.await(() -> "已加载全部信息".equals(footer(quan.listView)));
        assertTrue(quan.listView.getFirstVisiblePosition() > 1);
        activity.findViewById(R.id.backtop_quan).performClick();
        // The jump to the top is only a pending selection until the list is laid out again. A
        // result of 1 or less allows for the banner header at 0.
        quan.listView.layout(0, 0, 480, 800);
        assertTrue(quan.listView.getFirstVisiblePosition() <= 1);
        // The first row under the banner is the first coupon.
        tap(quan.listView, 1);
        // Row 1 is the first coupon because the banner header takes row 0; the detail intent
        // carries that coupon's giftID.
        assertEquals(quan.quanList.get(0).getGiftID(), shadowOf(activity).getNextStartedActivity().getStringExtra("giftID"));
        // A merchant with no coupons replaces the list with the tip.
        quan.refreshView("mallUrl", "dangdang");
        TestWebService.await(() -> quan.tipsText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, quan.listView.getVisibility());
    }

    @Test
    public void couponListWithNoServiceShowsRetryAndThenOpensCouponsWithoutTheBanner() {
        // A one-element array lets the lambda hand the activity it builds back out.
        MainActivity[] second = new MainActivity[1];
        // Emptied, so nothing saved by the first activity's load reaches the second one.
        ACache.get(app).clear();
        TestWebService.whileDown(() -> {
            second[0] = Robolectric.buildActivity(MainActivity.class).setup().get();
            QuanFragment failed = (QuanFragment) second[0].contentFragments.get(0);
            TestWebService.await(() -> failed.errorLayout.getVisibility() == View.VISIBLE);
        });
        QuanFragment retried = (QuanFragment) second[0].contentFragments.get(0);
        // Tapping the error layout retries the load, this time with the service up.
        retried.errorLayout.performClick();
        TestWebService.await(() -> retried.quanList != null);
        // A start without the service has no banner header, so row 0 is already the first coupon.
        assertEquals(0, retried.listView.getHeaderViewsCount());
        tap(retried.listView, 0);
        assertEquals(retried.quanList.get(0).getGiftID(), shadowOf(second[0]).getNextStartedActivity().getStringExtra("giftID"));
    }

    @Test
    public void bannerTicksAndOpensTheDeal() {
        assertFalse(quan.scheduler.isShutdown());
        assertEquals(0, quan.viewPager.getCurrentItem());
        // TickRunnable is the banner's scheduled step; running it directly and idling moves the
        // pager from page 0 to page 1 without waiting on the scheduler.
        quan.new TickRunnable().run();
        idle();
        assertEquals(1, quan.viewPager.getCurrentItem());
        quan.imageViews.get(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1040", detail.getStringExtra("infoid"));
    }

    @Test
    public void dealListsRefreshPageAndOpenTheDeal() {
        click(R.id.tab_rec);
        RecommendFragment rec = (RecommendFragment) activity.contentFragments.get(1);
        TestWebService.await(() -> rec.infoList != null);
        assertEquals(20, rec.infoList.size());
        // The refresh header shows a last-refresh time once the first load has completed.
        assertTrue(footer(rec.refreshView).contains("上次刷新："));
        failedPage(rec.listView);
        scrollToEnd(rec.listView);
        // 20 + 11 = 31: the page asked for again after the failure adds 11 deals.
        TestWebService.await(() -> rec.infoList.size() == 31);
        tap(rec.listView, 0);
        assertEquals(rec.infoList.get(0).getInfoID(), shadowOf(activity).getNextStartedActivity().getStringExtra("infoid"));

        click(R.id.tab_dis);
        DiscoverFragmentForXiaomi dis = (DiscoverFragmentForXiaomi) activity.contentFragments.get(2);
        TestWebService.await(() -> dis.infoList != null);
        assertEquals(12, dis.infoList.size());
        assertTrue(footer(dis.pullRefreshView).contains("上次刷新："));
        failedPage(dis.listView);
        // pageIndex stays at 1 after the failed request, so the failed page is not counted and is
        // asked for again.
        assertEquals(1, dis.pageIndex);
        scrollToEnd(dis.listView);
        // 发现 finds no further page, so a toast saying everything is loaded takes the place of more
        // rows.
        TestWebService.await(() -> "全部信息已加载完".equals(toast()));
        tap(dis.listView, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(dis.infoList.get(0).getInfoID(), detail.getStringExtra("infoid"));
        assertEquals("发现详情", detail.getStringExtra("bartitle"));
        // A failed load marks this tab for a retry, not the 惠淘淘 tab.
        TestWebService.whileDown(() -> {
            dis.pullRefreshView.startRefresh();
            TestWebService.await(() -> "貌似网络不给力".equals(toast()));
        });
        // Each tab keeps its own timeout-retry flag in the activity's config, so only the 发现 flag
        // is set.
        assertTrue(activity.getConfig().getDisTimeoutRetry());
        assertFalse(activity.getConfig().getRecTimeoutRetry());
    }

    @Test
    public void personalCentreShowsTheLoginStateAndLogsOut() {
        click(R.id.tab_center);
        // With no login, the login prompt shows and the logout button is hidden.
        assertTrue(shown(R.id.nologin_layout));
        assertFalse(shown(R.id.logout_bn));
        logIn();
        click(R.id.tab_quan);
        // Login state is written directly, so the centre is left and reopened to read it again and
        // fetch the profile.
        click(R.id.tab_center);
        TestWebService.await(() -> shown(R.id.logout_bn));
        assertEquals("测试用户", text(R.id.nickname_tv_usercenter));
        assertEquals("120", text(R.id.scores_tv));
        assertFalse(shown(R.id.nologin_layout));
        click(R.id.logout_bn);
        assertTrue(shown(R.id.nologin_layout));
        // Logout clears the stored login flag, not only the view.
        assertFalse(new UserDataUtil(app).getLoginState());
    }

    @Test
    public void checksInOncePerDay() {
        logIn();
        click(R.id.tab_center);
        TestWebService.await(() -> shown(R.id.logout_bn));
        click(R.id.checkin_bn);
        TestWebService.await(() -> shown(R.id.checkin_detail));
        // The first tap checks in and shows the streak and its points; a second tap the same day
        // only toasts.
        assertEquals("连续签到1天，可获得6积分", text(R.id.checkin_detail));
        assertEquals("已签到", text(R.id.checkin_bn));
        click(R.id.checkin_bn);
        TestWebService.await(() -> "今天已签到".equals(toast()));
    }

    @Test
    public void opensEachAccountFeatureAskingForLoginWhereNeeded() {
        click(R.id.tab_center);
        // These four open their screens whatever the login state.
        int[] any = {R.id.login_bn, R.id.register_bn, R.id.pushsetting_layout, R.id.title_center_rightBtn};
        String[] anyOpens = {".view.LoginActivity", ".view.RegisterActivity", ".view.PushConfigActivity", ".view.MoreActivity"};
        for (int i = 0; i < any.length; i++) {
            click(any[i]);
            assertEquals(anyOpens[i], opened());
        }
        int[] member = {R.id.collect_layout_usercenter, R.id.postinfo_layout, R.id.quan_layout, R.id.message_layout_usercenter, R.id.checkin_bn};
        // member has five ids but memberOpens only four. Check-in without a login asks for login
        // too, but once logged in it checks in instead of opening a screen, so the second loop
        // stops before it.
        String[] memberOpens = {".view.ShoucangActivity", ".view.BaoLiaoActivity", ".view.UserQuanActivity", ".view.MessageActivity"};
        for (int id : member) {
            click(id);
            assertEquals(".view.LoginActivity", opened());
        }
        logIn();
        for (int i = 0; i < memberOpens.length; i++) {
            click(member[i]);
            assertEquals(memberOpens[i], opened());
        }
    }

    @Test
    public void cleansTheCache() {
        click(R.id.tab_center);
        click(R.id.clean_bn);
        // The toast shows at once. CleanService is then run as started, and idling delivers its
        // completion toast.
        assertEquals("开始清理...", toast());
        startedService(CleanService.class);
        idle();
        assertEquals("清理完成", toast());
    }

    @Test
    public void leavesTheAppWithDoubleBackOrTheOptionsMenu() throws Exception {
        // Options menu item 2 opens the push settings; getting that intent also clears it from the
        // queue.
        shadowOf(activity).clickMenuItem(2);
        assertEquals(".view.PushConfigActivity", opened());
        back();
        assertEquals("再按一次退出优惠券大全", toast());
        // Waits past the double-back window, so the next back only arms the exit again and the
        // third one, inside the window, finishes.
        Thread.sleep(2100);
        back();
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Menu item 1 asks whether push should go on after exit; the negative answer finishes the
        // activity, stops push and stores push as off.
        shadowOf(second).clickMenuItem(1);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("退出后仍然接收推送消息吗？", ((TextView) exit.findViewById(R.id.message_dialog)).getText().toString());
        exit.findViewById(R.id.negativeButton).performClick();
        assertTrue(second.isFinishing());
        assertTrue(JPushInterface.isPushStopped(app));
        assertFalse(new ConfigUtil(app).getPushState());
    }

    @Test
    public void firstRunPushDialogUploadsTheTagsAndDeviceAndDoesNotReturn() {
        // On a first run, setup leaves a push opt-in dialog showing.
        Dialog push = ShadowDialog.getLatestDialog();
        assertTrue(push.isShowing());
        push.findViewById(R.id.positiveButton).performClick();
        assertFalse(push.isShowing());
        ConfigUtil config = new ConfigUtil(app);
        assertTrue(config.getPushState());
        // Accepting turns push on, then uploads the tag set and the device info; their flags are
        // set only when those calls return.
        TestWebService.await(() -> config.getPushTagState() && config.getDeviceInfoState());
        Robolectric.buildActivity(MainActivity.class).setup();
        // A second start opens no dialog, so the latest dialog is still the first one.
        assertEquals(push, ShadowDialog.getLatestDialog());
    }

    @Test
    public void startKeepsTheQuietHoursAsSet() {
        ConfigUtil config = new ConfigUtil(app);
        config.setQuietTimeStart(22);
        config.setQuietTimeEnd(7);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Start-up hands the stored quiet hours to push as hour:minute.
        assertEquals("22:0-7:0", PushConfigActivityTest.silenceTime(app));
        config.SetQuietTimeOff();
        JPushInterface.setSilenceTime(app, 0, 0, 0, 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        // With quiet time off, start-up does not reapply the hours, yet the stored start hour of
        // 22 is kept.
        assertEquals("0:0-0:0", PushConfigActivityTest.silenceTime(app));
        assertEquals(22, config.getQuietTimeStart());
    }

    @Test
    public void servicesCleanTheCacheOverItsLimitAndReleaseMemoryWhileStopped() throws Exception {
        File big = new File(app.getFilesDir(), "miremex/cache/big");
        big.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // 16 << 20 is 16,777,216 bytes. The cleaner that start-up launched deletes the file
            // and then stops itself.
            file.setLength(16 << 20);
        }
        AutoCleanCacheService cleaner = startedService(AutoCleanCacheService.class).get();
        idle();
        assertFalse(big.exists());
        assertTrue(shadowOf(cleaner).isStoppedBySelf());

        // A screen opened over the main one is let go after 20 alarm ticks while the screen is off.
        android.app.Activity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The main screen goes to the background, so only the screen opened over it is released.
        controller.pause().stop();
        ServiceController<MemoryManagerService> memory = startedService(MemoryManagerService.class);
        // The memory service acts only while the screen is off.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // 19 alarm ticks leave the other screen open; the 20th finishes it, while the main screen
        // is kept.
        for (int i = 0; i < 19; i++) {
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            idle();
        }
        assertFalse(other.isFinishing());
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();
        assertTrue(other.isFinishing());
        assertFalse(activity.isFinishing());
        // Once the service stops, its alarm no longer wakes the device.
        memory.destroy();
        assertEquals(null, alarms.peekNextScheduledAlarm());
    }
}
