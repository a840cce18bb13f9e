/*
 * Tests SearchActivity's three result tabs, which are the three fragments in activity.fragments:
 * recommended, HaiTao and Discover. open() stores the keyword in ApplicationUtil and in the
 * intent, then builds the screen. Each tab loads its first page the first time it is shown, and
 * reports through its adapter, list views and toasts. awaitToast() waits for a given toast and
 * then clears the toast record, so the same text can be waited for again. The tests cover paging,
 * taps that open DetailActivity, offline retry layouts, failures during refresh and paging, new
 * keywords and the saved search history.
 */
package com.miremex.quan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.miremex.quan.R;
import com.miremex.quan.util.ACache;
import com.miremex.quan.util.ApplicationUtil;
import com.miremex.quan.util.TestWebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        TestWebService.reset();
    }

    /** Opens the results as SearchBaseActivity.startSearch does; the first tab loads. */
    private void open(String keyword) {
        ((ApplicationUtil) RuntimeEnvironment.getApplication()).setSearchKeyWord(keyword);
        activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyword", keyword)).setup().get();
    }

    private SearchViewRecommendFragment rec() {
        // Fragment indexes 0 to 2 follow the tab order. These casts would fail if that order
        // changed.
        return (SearchViewRecommendFragment) activity.fragments.get(0);
    }

    private SearchViewHaiTaoFragment hai() {
        return (SearchViewHaiTaoFragment) activity.fragments.get(1);
    }

    private SearchViewDiscoverFragment dis() {
        return (SearchViewDiscoverFragment) activity.fragments.get(2);
    }

    private void awaitToast(String text) {
        TestWebService.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Without the reset, a later wait for the same text would pass at once on the old toast.
        ShadowToast.reset();
    }

    /** Taps the row; returns the detail screen it opened, or null. */
    private Intent tap(ListView list, View row, int position) {
        // Passing a null row means the click listener must work from the position alone.
        list.performItemClick(row, position, position);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // A tap may start nothing, but anything it does start must be DetailActivity.
        assertTrue(detail == null || DetailActivity.class.getName().equals(detail.getComponent().getClassName()));
        return detail;
    }

    private static void layout(ListView list) {
        // The explicit measure and layout make the list place its rows, so the first visible
        // position follows setSelection() and the back-to-top scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
    }

    @Test
    public void eachTabShowsTheMatchesPageByPage() {
        // A full stop ends every deal's text: 31 shared deals, 8 HaiTao, 12 Discover.
        open("。");
        TestWebService.await(() -> rec().adapter != null);
        assertEquals(20, rec().adapter.getCount());
        rec().listView.startLoading();
        // The next page reaches the adapter's list on the main thread, with the handler's message.
        for (long end = System.currentTimeMillis() + 10000; !rec().handler.hasMessages(1) && System.currentTimeMillis() < end; )
            LockSupport.parkNanos(1000000);
        assertEquals(20, rec().adapter.getCount());
        awaitToast("已加载全部信息");
        // 20 + 11 = 31 once the queued page has been delivered.
        assertEquals(31, rec().adapter.getCount());
        assertFalse(rec().listView.canLoadMore());
        Intent detail = tap(rec().listView, null, 2);
        assertEquals(rec().dataList.get(2).getInfoID(), detail.getStringExtra("infoid"));
        assertEquals("优惠详情", detail.getStringExtra("bartitle"));
        // The collectcount extra carries the row's review count, parsed to an int.
        assertEquals(Integer.parseInt(rec().dataList.get(2).getInfoReview()), detail.getIntExtra("collectcount", -1));

        activity.tabButtonB.performClick();
        TestWebService.await(() -> hai().adapter != null);
        assertEquals(8, hai().adapter.getCount());
        hai().listView.startLoadMore();
        awaitToast("已加载全部信息");
        assertFalse(hai().listView.canLoadMore());
        // The footer sits at position 8, just after the 8 HaiTao rows, and tapping it starts
        // nothing.
        assertNull(tap(hai().listView, hai().listView.getFooterView(), 8));
        assertEquals("海淘详情", tap(hai().listView, null, 0).getStringExtra("bartitle"));

        activity.tabButtonC.performClick();
        TestWebService.await(() -> dis().adapter != null);
        assertEquals(12, dis().adapter.getCount());
        detail = tap(dis().listView, null, 11);
        assertEquals(dis().dataList.get(11).getInfoID(), detail.getStringExtra("infoid"));
        assertEquals(1, detail.getIntExtra("collectcount", -1));
        dis().listView.startLoading();
        awaitToast("已加载全部信息");
        assertFalse(dis().listView.canLoadMore());
        // Pull to refresh asks for the first page again, and the back-to-top button goes up.
        Object before = dis().adapter;
        dis().refreshView.startRefresh();
        // A refresh installs a new adapter, so the wait compares by identity.
        TestWebService.await(() -> dis().adapter != before);
        dis().listView.setSelection(11);
        layout(dis().listView);
        // Selecting row 11 and laying out moves the list off its top before back-to-top is tested.
        assertTrue(dis().listView.getFirstVisiblePosition() > 0);
        dis().getView().findViewById(R.id.backtop_dis).performClick();
        layout(dis().listView);
        assertEquals(0, dis().listView.getFirstVisiblePosition());
    }

    @Test
    public void failuresOfferARetryAndNoMatchShowsTheTip() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Offline, no tab asks the service: each shows its retry layout.
        shadowOf(network).setActiveNetworkInfo(null);
        open("。");
        activity.tabButtonB.performClick();
        activity.tabButtonC.performClick();
        TestWebService.await(() -> rec().errorLayout.getVisibility() == View.VISIBLE
                && hai().errorLayout.getVisibility() == View.VISIBLE && dis().errorLayout.getVisibility() == View.VISIBLE);
        // The network is restored before the retries, so they reach the service.
        shadowOf(network).setActiveNetworkInfo(online);
        rec().errorLayout.performClick();
        hai().errorLayout.performClick();
        dis().errorLayout.performClick();
        TestWebService.await(() -> rec().adapter != null && hai().adapter != null && dis().adapter != null);
        assertEquals(View.GONE, hai().errorLayout.getVisibility());

        // The service down: a refresh keeps the list, a failed page is asked for again.
        TestWebService.whileDown(() -> {
            hai().refreshView.startRefresh();
            awaitToast("貌似网络不给力");
            rec().listView.startLoading();
            // A failed page turns load-more back on, so the same page can be asked for again.
            TestWebService.await(() -> rec().listView.canLoadMore());
            awaitToast("貌似网络不给力");
            dis().listView.startLoading();
            TestWebService.await(() -> dis().listView.canLoadMore());
            awaitToast("貌似网络不给力");
        });
        assertEquals(View.GONE, hai().errorLayout.getVisibility());
        // The failed refresh left HaiTao's 8 rows in place.
        assertEquals(8, hai().adapter.getCount());
        rec().listView.startLoading();
        awaitToast("已加载全部信息");
        assertEquals(31, rec().adapter.getCount());

        activity.searchEt.setText("没有这样的商品");
        activity.findViewById(R.id.search_bn).performClick();
        // The current tab is Discover. A keyword with no match shows its tips view and hides its
        // list.
        TestWebService.await(() -> dis().tipsView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dis().listView.getVisibility());
    }

    @Test
    public void searchesAgainOnTheResultsScreen() {
        ACache.get(RuntimeEnvironment.getApplication()).put("search_history", new ArrayList<String>(Arrays.asList("海淘")));
        open("海淘");
        TestWebService.await(() -> activity.searchEt.getAdapter() != null && rec().adapter != null);
        // The history suggestions start with the one seeded entry.
        assertEquals(1, activity.searchEt.getAdapter().getCount());
        assertEquals(4, rec().adapter.getCount());
        activity.tabButtonB.performClick();
        TestWebService.await(() -> hai().adapter != null);
        assertEquals(8, hai().adapter.getCount());

        // A new keyword reloads the current tab and goes to the history suggestions.
        activity.searchEt.setText("价");
        activity.findViewById(R.id.search_bn).performClick();
        // The new keyword reloads HaiTao to 3 matches and adds a second history entry.
        TestWebService.await(() -> hai().adapter.getCount() == 3 && activity.searchEt.getAdapter().getCount() == 2);
        // The other tabs show it when they are shown.
        activity.tabButtonA.performClick();
        TestWebService.await(() -> rec().adapter.getCount() == 10);
        activity.searchEt.setText("发现");
        // The enter key, sent as down then up, searches like the button does.
        activity.searchEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.searchEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestWebService.await(() -> rec().adapter.getCount() == 2);
        activity.tabButtonC.performClick();
        TestWebService.await(() -> dis().adapter != null);
        assertEquals(12, dis().adapter.getCount());
        activity.tabButtonB.performClick();
        // HaiTao reloads with the newer keyword on being shown, finds nothing and shows its tips
        // view.
        TestWebService.await(() -> hai().tipsView.getVisibility() == View.VISIBLE);
        assertEquals("发现", hai().keyword);

        activity.searchEt.setText(" ");
        activity.findViewById(R.id.search_bn).performClick();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        // The blank keyword was not saved, and the history lists the newest keyword first.
        assertEquals(Arrays.asList("发现", "价", "海淘"), ACache.get(activity).getAsObject("search_history"));
        activity.findViewById(R.id.back_bn).performClick();
        assertTrue(activity.isFinishing());

        // Left within half a second, the screen drops its delayed first load.
        Robolectric.buildActivity(SearchActivity.class, activity.getIntent()).setup().pause().stop().destroy();
        LockSupport.parkNanos(800000000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
