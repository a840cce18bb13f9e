/*
 * Checks, under Robolectric, the header refresh of the app's three pull-to-refresh views, each
 * inflated from a real layout. Every test gives a view a listener that bumps the shared counter
 * calls[0]. It then starts a refresh, either by a direct call or by synthetic touches, and reads
 * the header through headerTop (the top margin of child 0, negative while hidden) and headerText
 * (its label). A refresh is expected to pin the header at margin 0. A finishing call is expected
 * to hide it at minus its measured height and to put the given time under the pull prompt.
 */
package com.miremex.quan.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.quan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshViewTest {
    /**
     * Listener calls summed over a whole test, across both views in the second one; JUnit builds a
     * new instance per test, so each test starts from 0.
     */
    private final int[] calls = new int[1];

    private View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    private static int headerTop(PullToRefreshView view) {
        // Child 0 is taken as the header; the cast needs its layout params to be LinearLayout
        // ones.
        return ((LinearLayout.LayoutParams) view.getChildAt(0).getLayoutParams()).topMargin;
    }

    private static String headerText(PullToRefreshView view) {
        return ((TextView) view.getChildAt(0).findViewById(R.id.footloading_text)).getText().toString();
    }

    private void touch(View view, int action, int y) {
        long now = SystemClock.uptimeMillis();
        // Only y varies and x stays at 100; the events are never recycled.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void startCallsListenerAndLabelFinishes() {
        PullToRefreshView view = (PullToRefreshView) inflate(R.layout.main_quanlist).findViewById(R.id.quan_pull_refresh_view);
        // Hidden from the start, before any refresh and without an explicit measure.
        assertTrue(headerTop(view) < 0);
        view.setOnRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            public void onHeaderRefresh(PullToRefreshView v) {
                calls[0]++;
            }
        });
        view.startHeaderRefresh();
        // The listener has run by the time startHeaderRefresh returns.
        assertEquals(1, calls[0]);
        assertEquals(0, headerTop(view));
        view.finishHeaderRefreshAt("上次刷新：12:00");
        // No measure was called in this test, so the view is expected to have measured its header
        // by itself.
        assertEquals(-view.getChildAt(0).getMeasuredHeight(), headerTop(view));
        assertEquals("下拉刷新\n上次刷新：12:00", headerText(view));
    }

    @Test
    public void labelSettersOfTheOtherNamesFinishTheRefresh() {
        PullToRefreshViewhai hai = (PullToRefreshViewhai) inflate(R.layout.main_recommend).findViewById(R.id.main_pull_refresh_view);
        hai.setOnHeaderRefreshListener(new PullToRefreshViewhai.OnRefreshListener() {
            public void onRefresh(PullToRefreshViewhai v) {
                calls[0]++;
            }
        });
        hai.headerRefreshing();
        hai.setRefreshTime("上次刷新：1");
        PullToRefreshViewdis dis = (PullToRefreshViewdis) inflate(R.layout.main_discover).findViewById(R.id.dis_pull_refresh_view);
        dis.setOnRefreshListener(new PullToRefreshViewdis.OnRefreshListener() {
            public void onRefresh(PullToRefreshViewdis v) {
                calls[0]++;
            }
        });
        dis.startRefresh();
        dis.setLastUpdateText("上次刷新：2");
        // One call per view, though the two classes name the setter, the listener and the start
        // call differently.
        assertEquals(2, calls[0]);
        assertTrue(headerTop(hai) < 0 && headerTop(dis) < 0);
        assertEquals("下拉刷新\n上次刷新：2", headerText(dis));
    }

    @Test
    public void onlyAPullPastTheHeaderRefreshes() {
        PullToRefreshView view = (PullToRefreshView) inflate(R.layout.main_userquan).findViewById(R.id.pull_refresh_view_userquan);
        view.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            public void onHeaderRefresh(PullToRefreshView v) {
                calls[0]++;
            }
        });
        // Measured and laid out at 480 by 800, so the header has a height and touches land inside
        // the view.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        int height = view.getChildAt(0).getMeasuredHeight();
        // A short pull springs back.
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_MOVE, 140);
        // Pulls count from the down at y 100: with a 60 px header this one ends at 160, and the
        // next pull ends at 280.
        touch(view, MotionEvent.ACTION_MOVE, 100 + height);
        touch(view, MotionEvent.ACTION_UP, 100 + height);
        assertEquals(0, calls[0]);
        assertEquals(-height, headerTop(view));
        // Three times the header height shows it whole: released, it refreshes.
        touch(view, MotionEvent.ACTION_DOWN, 100);
        touch(view, MotionEvent.ACTION_MOVE, 140);
        touch(view, MotionEvent.ACTION_MOVE, 100 + 3 * height);
        // The label changes while the finger is still down, before any release.
        assertEquals("松开后刷新", headerText(view));
        touch(view, MotionEvent.ACTION_UP, 100 + 3 * height);
        assertEquals(1, calls[0]);
        // Once released past the threshold, the header stays fully shown.
        assertEquals(0, headerTop(view));
    }
}
