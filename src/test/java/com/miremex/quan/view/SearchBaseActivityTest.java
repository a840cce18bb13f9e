/*
 * Tests SearchBaseActivity, the keyword entry screen, whose history list comes from ACache under
 * "search_history". open() builds the screen and finds the history ListView. searched() takes the
 * intent for SearchActivity and checks that its keyword matches the one stored in ApplicationUtil,
 * so both ways of handing the keyword over agree. press() sends a key down and up to the search
 * field, as a real key press does.
 */
package com.miremex.quan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class SearchBaseActivityTest {

    private SearchBaseActivity activity;
    private ListView historyList;

    @Before
    public void setUp() throws Exception {
        TestWebService.reset();
    }

    /** Opens the screen as the title bar's search button does. */
    private void open() {
        activity = Robolectric.buildActivity(SearchBaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchBaseActivity.class)).setup().get();
        historyList = (ListView) activity.findViewById(R.id.search_history_listview);
    }

    /** The keyword of the results screen the last search opened. */
    private String searched() {
        // getNextStartedActivity() takes the intent off the queue, so each call reads the next
        // search started.
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(results.getStringExtra("keyword"), ((ApplicationUtil) activity.getApplication()).getSearchKeyWord());
        return results.getStringExtra("keyword");
    }

    private void press(int keyCode) {
        activity.searchEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.searchEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void showsTheHistoryRunsARowAgainAndClearsIt() {
        ACache.get(RuntimeEnvironment.getApplication()).put("search_history", new ArrayList<String>(Arrays.asList("海淘", "价")));
        open();
        assertEquals(2, historyList.getCount());
        assertEquals(View.VISIBLE, activity.clearBtn.getVisibility());
        // Position 1 is the second history entry, "价". A null row means the listener works from
        // the position alone.
        historyList.performItemClick(null, 1, 1);
        assertEquals("价", searched());
        assertEquals("价", activity.searchEt.getText().toString());

        activity.clearBtn.performClick();
        // Clearing empties the shown list and the cache, so a screen opened afterwards has no
        // history and hides the clear button.
        assertEquals(0, historyList.getCount());
        assertEquals(View.GONE, activity.clearBtn.getVisibility());
        open();
        assertNull(activity.history);
        assertEquals(View.GONE, activity.clearBtn.getVisibility());
        // The back key closes the screen, as does its back arrow.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        open();
        activity.findViewById(R.id.back_bn_searchbase).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchesByKeywordAndSavesIt() {
        open();
        // Spaces alone count as blank, so only a toast appears and nothing is started.
        activity.searchEt.setText("  ");
        activity.findViewById(R.id.search_bn_searchbase).performClick();
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The trimmed keyword is saved, newest first, and not twice.
        activity.searchEt.setText(" 海淘 ");
        activity.findViewById(R.id.search_bn_searchbase).performClick();
        assertEquals("海淘", searched());
        activity.searchEt.setText("价");
        press(KeyEvent.KEYCODE_ENTER);
        assertEquals("价", searched());
        activity.searchEt.setText("海淘");
        press(KeyEvent.KEYCODE_ENTER);
        assertEquals("海淘", searched());
        // The history is "海淘", "价", "海淘" searched in that order, but it holds each keyword once. A
        // repeat keeps its old place, which puts "价" first.
        assertEquals(Arrays.asList("价", "海淘"), ACache.get(activity).getAsObject("search_history"));
        // The history list on screen follows the saved list and shows the clear button again.
        assertEquals(2, historyList.getCount());
        assertEquals(View.VISIBLE, activity.clearBtn.getVisibility());
    }
}
