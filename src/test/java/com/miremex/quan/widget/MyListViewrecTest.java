package com.miremex.quan.widget;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.miremex.quan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyListViewrecTest {
    private static final String HINT = "高性价比网购分享社区：shopshare.example";
    private static final String ALL_LOADED = "已加载全部信息";
    private final int[] loads = new int[1];

    private View inflate(int layout) {
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    private static String footerText(View footer) {
        return ((TextView) footer.findViewById(R.id.footloading_text)).getText().toString();
    }

    /** The list is laid out scrolled to its end, and the scroll stops there. */
    private static void stopAtBottom(MyListViewrec list) {
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void loadMoreRunsOncePerLoadAndStopsWhenAllLoaded() {
        MyListViewrec list = (MyListViewrec) inflate(R.layout.main_quanlist).findViewById(R.id.listview_quan);
        list.setLoadMoreListener(new MyListViewrec.MyListViewrecListener() {
            public void onLoadMore(MyListViewrec listView) {
                loads[0]++;
            }
        });
        list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, java.util.Collections.nCopies(40, "x")));
        assertEquals(HINT, footerText(list.getFooterView()));
        stopAtBottom(list);
        assertEquals(1, loads[0]);
        assertEquals("信息加载中", footerText(list.getFooterView()));
        stopAtBottom(list);
        assertEquals(1, loads[0]);
        list.onLoadComplete();
        assertEquals(HINT, footerText(list.getFooterView()));
        stopAtBottom(list);
        assertEquals(2, loads[0]);
        // All loaded survives the load-complete that the handlers send after it.
        list.onNoMoreData();
        list.onLoadComplete();
        assertEquals(ALL_LOADED, footerText(list.getFooterView()));
        stopAtBottom(list);
        assertEquals(2, loads[0]);
        // A refresh sets a new adapter, which opens paging again.
        list.setAdapter(list.getAdapter());
        stopAtBottom(list);
        assertEquals(3, loads[0]);
    }

    @Test
    public void eachListKeepsItsOwnFooter() {
        MyListViewrec quan = (MyListViewrec) inflate(R.layout.main_quanlist).findViewById(R.id.listview_quan);
        MyListViewrec collect = (MyListViewrec) inflate(R.layout.main_shoucang).findViewById(R.id.mylistview_rec);
        MyListViewhai recommend = (MyListViewhai) inflate(R.layout.main_recommend).findViewById(R.id.listview_re);
        MyListViewhai search = (MyListViewhai) inflate(R.layout.main_haitao).findViewById(R.id.listview_haitao);
        quan.showAllLoaded();
        collect.showIdleFooter();
        recommend.showAllLoaded();
        search.showHint();
        assertEquals(ALL_LOADED, footerText(quan.getFooterView()));
        assertEquals(HINT, footerText(collect.getFooterView()));
        assertEquals(ALL_LOADED, footerText(recommend.getFooterView()));
        assertEquals(HINT, footerText(search.getFooterView()));
    }
}
