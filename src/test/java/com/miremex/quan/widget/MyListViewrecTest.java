/*
 * Checks the paging footers of the app's custom list views. MyListViewrec is inflated from real
 * layouts, and the other lists are built in code, with and without an AttributeSet. Each test
 * drives loading by laying the list out at its end and reporting an idle scroll, then counts
 * onLoadMore calls and reads the footer text. Together the tests pin down when a load may start,
 * how the footer switches between hint, loading and all loaded, and that every list owns its
 * footer.
 */
package com.miremex.quan.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.quan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyListViewrecTest {
    /**
     * These are the footer's idle and end texts that the tests compare against.
     */
    private static final String HINT = "高性价比网购分享社区：shopshare.example";
    private static final String ALL_LOADED = "已加载全部信息";
    /**
     * A one-element array lets the listeners count loads. JUnit makes a new instance for each
     * test, so it starts at 0 every time.
     */
    private final int[] loads = new int[1];
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * An empty attribute set reaches the two-argument constructors, the same path that layout
     * inflation takes.
     */
    private final AttributeSet attrs = Robolectric.buildAttributeSet().build();

    private View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    private static String footerText(View footer) {
        return ((TextView) footer.findViewById(R.id.footloading_text)).getText().toString();
    }

    /** The list is laid out scrolled to its end, and the scroll stops there. */
    private static void stopAtBottom(ListView list) {
        // Position count - 1 is the footer, so selecting it puts the very end on screen.
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // The 480 by 800 layout gives the list children, so the end check sees a real last visible
        // position. The list is its own scroll listener, so the idle state is fed to it directly.
        list.layout(0, 0, 480, 800);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private ArrayAdapter<String> rows() {
        // Forty identical rows make the list longer than the screen.
        return new ArrayAdapter<String>(app, android.R.layout.simple_list_item_1, java.util.Collections.nCopies(40, "x"));
    }

    @Test
    public void loadMoreRunsOncePerLoadAndStopsWhenAllLoaded() {
        MyListViewrec list = (MyListViewrec) inflate(R.layout.main_quanlist).findViewById(R.id.listview_quan);
        list.setLoadMoreListener(new MyListViewrec.MyListViewrecListener() {
            public void onLoadMore(MyListViewrec listView) {
                loads[0]++;
            }
        });
        list.setAdapter(rows());
        // Before any scroll, the footer shows the hint.
        assertEquals(HINT, footerText(list.getFooterView()));
        stopAtBottom(list);
        // One stop at the end starts one load and switches the footer to the loading text.
        assertEquals(1, loads[0]);
        assertEquals("信息加载中", footerText(list.getFooterView()));
        stopAtBottom(list);
        // While that load is still open, a second stop at the end starts nothing.
        assertEquals(1, loads[0]);
        list.onLoadComplete();
        assertEquals(HINT, footerText(list.getFooterView()));
        stopAtBottom(list);
        // onLoadComplete restores the hint and lets the next stop load again, so the count reaches
        // 2.
        assertEquals(2, loads[0]);
        // All loaded survives the load-complete that the handlers send after it.
        list.onNoMoreData();
        list.onLoadComplete();
        assertEquals(ALL_LOADED, footerText(list.getFooterView()));
        stopAtBottom(list);
        // After all loaded, stopping at the end starts no load, and the count stays 2.
        assertEquals(2, loads[0]);
        // A refresh sets a new adapter, which opens paging again.
        list.setAdapter(list.getAdapter());
        stopAtBottom(list);
        // After the new adapter, one more stop loads, so the count reaches 3.
        assertEquals(3, loads[0]);
    }

    @Test
    public void eachListKeepsItsOwnFooter() {
        MyListViewrec quan = (MyListViewrec) inflate(R.layout.main_quanlist).findViewById(R.id.listview_quan);
        MyListViewrec collect = (MyListViewrec) inflate(R.layout.main_shoucang).findViewById(R.id.mylistview_rec);
        MyListViewhai recommend = (MyListViewhai) inflate(R.layout.main_recommend).findViewById(R.id.listview_re);
        MyListViewhai search = (MyListViewhai) inflate(R.layout.main_haitao).findViewById(R.id.listview_haitao);
        // Each list is put in a different state, so a footer shared between lists would show as a
        // wrong text.
        quan.showAllLoaded();
        collect.showIdleFooter();
        recommend.showAllLoaded();
        search.showHint();
        assertEquals(ALL_LOADED, footerText(quan.getFooterView()));
        assertEquals(HINT, footerText(collect.getFooterView()));
        assertEquals(ALL_LOADED, footerText(recommend.getFooterView()));
        assertEquals(HINT, footerText(search.getFooterView()));
        // Two instances of each class are set to opposite states, so one instance's footer text
        // cannot leak into the other's.
        MyListViewdis2 discover = new MyListViewdis2(app, attrs), discover2 = new MyListViewdis2(app, attrs);
        MyListViewhai2 haitao = new MyListViewhai2(app, attrs), haitao2 = new MyListViewhai2(app, attrs);
        discover.showAllLoaded();
        discover2.showIdleFooter();
        haitao.showAllLoaded();
        haitao2.showHint();
        assertEquals(ALL_LOADED, footerText(discover.getFooterView()));
        assertEquals(HINT, footerText(discover2.getFooterView()));
        assertEquals(ALL_LOADED, footerText(haitao.getFooterView()));
        assertEquals(HINT, footerText(haitao2.getFooterView()));
    }

    @Test
    public void aListBuiltInCodeHasItsFooter() {
        // The one-argument constructors, used when a list is created in code, must add the footer
        // too.
        MyListViewdis discover = new MyListViewdis(app);
        MyListViewdis2 discover2 = new MyListViewdis2(app);
        MyListViewhai haitao = new MyListViewhai(app);
        MyListViewhai2 haitao2 = new MyListViewhai2(app);
        discover.showAllLoaded();
        discover2.showAllLoaded();
        haitao.showAllLoaded();
        haitao2.showAllLoaded();
        for (View footer : new View[] {discover.getFooterView(), discover2.getFooterView(), haitao.getFooterView(), haitao2.getFooterView()})
            assertEquals(ALL_LOADED, footerText(footer));
        for (ListView list : new ListView[] {discover, discover2, haitao, haitao2})
            assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void aScrollListenerSetOnTheListGetsItsEvents() {
        // Each class listens to its own scrolling, yet a listener set from outside must still get
        // both callbacks.
        for (ListView list : new ListView[] {new MyListViewdis(app, attrs), new MyListViewdis2(app, attrs),
                new MyListViewhai(app, attrs), new MyListViewhai2(app, attrs)}) {
            final int[] events = new int[2];
            list.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    events[0]++;
                }

                public void onScroll(AbsListView view, int first, int visible, int total) {
                    events[1]++;
                }
            });
            list.setAdapter(rows());
            stopAtBottom(list);
            // One idle stop gives exactly one state change, while layout fires onScroll at least
            // once.
            assertEquals(1, events[0]);
            assertTrue(events[1] > 0);
        }
    }

    @Test
    public void aLoadThatEndsWithinTheCallLetsTheNextOneStart() {
        MyListViewdis discover = new MyListViewdis(app, attrs);
        MyListViewdis2 discover2 = new MyListViewdis2(app, attrs);
        MyListViewhai haitao = new MyListViewhai(app, attrs);
        MyListViewhai2 haitao2 = new MyListViewhai2(app, attrs);
        // Each listener ends its own load inside onLoadMore: the first by a footer call alone, the
        // next with the loading flag also cleared.
        discover.setOnLoadMoreListener(list -> {
            loads[0]++;
            list.showIdleFooter();
        });
        discover2.setOnLoadMoreListener(list -> {
            loads[0]++;
            list.showIdleFooter();
            list.setLoading(false);
        });
        haitao.setLoadMoreListener(list -> {
            loads[0]++;
            list.showHint();
        });
        haitao2.setLoadMoreListener(list -> {
            loads[0]++;
            list.showHint();
            list.setLoadingMore(false);
        });
        for (ListView list : new ListView[] {discover, discover2, haitao, haitao2}) {
            loads[0] = 0;
            list.setAdapter(rows());
            stopAtBottom(list);
            stopAtBottom(list);
            // Two stops give two loads, so a load ended within the call lets the second stop start
            // a new one instead of being treated as still running.
            assertEquals(2, loads[0]);
        }
    }
}
