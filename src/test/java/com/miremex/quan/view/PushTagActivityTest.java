/*
 * Checks that PushTagActivity's sectioned tag list shows the push tags stored through ConfigUtil,
 * and that row taps, the select-all box and leaving the screen write the choice back to that
 * store. The setup stores one tag before the activity is set up, so the rows are drawn from that
 * stored state on their first layout. Both tests share the controller, activity, list and config
 * fields that the setup fills. Rows are reached by child index, so the helpers only see rows that
 * are currently laid out.
 */
package com.miremex.quan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.util.TestWebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTagActivityTest {

    private ActivityController<PushTagActivity> controller;
    private PushTagActivity activity;
    private ListView list;
    private ConfigUtil config;

    @Before
    public void open() throws Exception {
        TestWebService.reset();
        controller = Robolectric.buildActivity(PushTagActivity.class);
        // The config is built on the context of the activity before setup() runs it, so the stored
        // tag is already there when the list first draws. That tag is why row 1 starts checked in
        // the first test.
        config = new ConfigUtil(controller.get());
        config.addPushTag("海淘");
        activity = controller.setup().get();
        list = (ListView) activity.findViewById(R.id.pushtag_listview);
    }

    /**
     * getChildAt counts laid-out children, so a child index matches an adapter position only while
     * the list sits at its top.
     */
    private CheckBox rowBox(int position) {
        return (CheckBox) list.getChildAt(position).findViewById(R.id.pushtag_box);
    }

    private void tap(int position) {
        // The index is passed as both position and id, so the item click listener sees the same
        // row as the view it is given.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void sectionedListShowsStoredTagsAndTapsSelectAllAndStopUploadTheChoice() {
        // Four fixed entries, then the categories of pushcategory_data.
        assertEquals(9, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals("地区分类", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.title).getVisibility());
        assertFalse(rowBox(0).isChecked());
        assertTrue(rowBox(1).isChecked());

        // Tapping row 0 adds its tag, and the stored string then ends each tag with a comma:
        // "国内,海淘,". After row 1 is removed, the remaining "国内" has no trailing comma.
        tap(0);
        assertTrue(rowBox(0).isChecked());
        assertEquals("国内,海淘,", config.getPushTag().toString());
        tap(1);
        assertEquals("国内", config.getPushTag().toString());

        CheckBox selectAll = activity.getCheckBox();
        assertEquals("全选", selectAll.getText().toString());
        selectAll.performClick();
        assertEquals("全不选", selectAll.getText().toString());
        // Select all stores one tag per adapter row, so the count matches the 9 entries asserted
        // above.
        assertEquals(9, config.getPushTagList().size());
        // The rows redraw from the stored tags at the next layout.
        TestWebService.await(() -> rowBox(1).isChecked());
        selectAll.performClick();
        assertEquals("", config.getPushTag().toString());
        TestWebService.await(() -> !rowBox(0).isChecked());

        // Changing a row and then stopping the screen makes it send the choice; the wait ends once
        // getPushTagState() reports true.
        tap(3);
        controller.pause().stop();
        TestWebService.await(() -> config.getPushTagState());
    }

    @Test
    public void aChoiceInsideALongerStoredTagIsAddedAndRemovedAlone() {
        // A region_category tag, as the push tag service stores them.
        config.setAllPushTag("国内_特色推荐");
        tap(2);
        tap(0);
        // Each tap puts its tag at the front, so tap(0), which came last, is listed before
        // tap(2)'s tag. Removing "国内" leaves "国内_特色推荐" in place, which shows that whole tags are
        // matched, not parts of a longer one.
        assertEquals(List.of("国内", "特色推荐", "国内_特色推荐", "海淘"), config.getPushTagList());
        tap(0);
        assertEquals(List.of("特色推荐", "国内_特色推荐", "海淘"), config.getPushTagList());
    }
}
