/*
 * Checks that PinnedHeaderListView keeps a section title fixed at the top and that the next
 * section pushes it up. The list comes from main_recmenu and the header from item_menu_header. A
 * MenuAdapter over 30 items serves as both adapter and scroll listener. Each layout at 480 by 800
 * places the rows, and the header is checked for its text and its top after each layout.
 */
package com.miremex.quan.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.adapter.MenuAdapter;
import com.miremex.quan.model.MenuModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PinnedHeaderListViewTest {

    /**
     * Every scroll below is followed by this measure and layout, which is what places the rows and
     * the pinned header.
     */
    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void sectionHeaderStaysPinnedAndIsPushedUpByTheNext() {
        // Set up as RecMenuFragment does: the header comes from item_menu_header, the adapter
        // also listens to the scroll.
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        PinnedHeaderListView list = (PinnedHeaderListView) inflater.inflate(R.layout.main_recmenu, null)
                .findViewById(R.id.recmenu_listview);
        View header = inflater.inflate(R.layout.item_menu_header, list, false);
        list.setPinnedHeaderView(header);
        List<MenuModel> menu = new ArrayList<MenuModel>();
        for (int i = 0; i < 30; i++)
            menu.add(new MenuModel(i < 3 ? "商城" : "分类", "", "item" + i));
        MenuAdapter adapter = new MenuAdapter(RuntimeEnvironment.getApplication(), menu);
        list.setAdapter(adapter);
        list.setOnScrollListener(adapter);
        layout(list);
        TextView title = (TextView) header.findViewById(R.id.header);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("商城", title.getText().toString());
        // With the first row at the top, the header sits at y 0.
        assertEquals(0, header.getTop());
        // The last row of the first section, its bottom half the header's height from the top,
        // pushes the header up by the other half.
        int height = header.getMeasuredHeight();
        View row = list.getChildAt(2);
        // The offset height/2 - rowHeight puts row 2's bottom at height/2. For example, a header
        // of 40 and a row of 60 give a row top of -40 and a bottom of 20, so the header moves to
        // 20 - 40 = -20.
        list.setSelectionFromTop(2, height / 2 - row.getHeight());
        layout(list);
        assertEquals("商城", title.getText().toString());
        // The expected top is written as height/2 - height, not -height/2, so that odd heights
        // round the same way: 41 gives 20 - 41 = -21.
        assertEquals(height / 2 - height, header.getTop());
        // The next section takes the header back to the top.
        list.setSelectionFromTop(4, 0);
        layout(list);
        // Row 4 at the top belongs to the second section, so the title changes and the header
        // returns to 0.
        assertEquals("分类", title.getText().toString());
        assertEquals(0, header.getTop());
        // A zero height would let the push checks pass trivially, so the height is checked too.
        assertTrue(height > 0);
    }
}
