/*
 * Covers ACache expiry, the storing of a list object, clearing by folder, and a cache whose folder
 * cannot be created. Each call to get builds a cache for either the application context or an
 * explicit folder.
 */
package com.miremex.quan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stringEntryIsGoneAfterItsTime() throws InterruptedException {
        // A one-second lifetime, so the entry can be read at once and must be gone after the sleep
        // below.
        ACache.get(context).put("PromotionDataCache", "[{\"ProName\":\"促销\"}]", 1);
        assertEquals("[{\"ProName\":\"促销\"}]", ACache.get(context).getAsString("PromotionDataCache"));
        // 1100 ms passes the one-second lifetime with a 100 ms margin.
        Thread.sleep(1100);
        assertNull(ACache.get(context).getAsString("PromotionDataCache"));
    }

    @Test
    public void searchHistoryListReadsBackUntilCleared() {
        ACache.get(context).put("search_history", new ArrayList<String>(Arrays.asList("耳机", "咖啡")));
        assertEquals(Arrays.asList("耳机", "咖啡"), ACache.get(context).getAsObject("search_history"));
        // Clearing through the folder empties the context's cache, so this test depends on that
        // cache living in files/miremex/cache.
        ACache.get(new File(context.getFilesDir(), "miremex/cache")).clear();
        assertNull(ACache.get(context).getAsObject("search_history"));
    }

    @Test
    public void folderThatCannotBeMadeStoresNothingAndDoesNotThrow() {
        // The folder lies under /proc, where it cannot be made, so put, get and clear must each do
        // nothing and throw nothing.
        ACache cache = ACache.get(new File("/proc/no-such-dir/miremex/cache/"));
        cache.put("k", "v", 3600);
        assertNull(cache.getAsString("k"));
        cache.clear();
    }
}
