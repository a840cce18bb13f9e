/*
 * Checks that PushUtil.setTag writes the tags it builds from ConfigUtil into the "jpush_state"
 * preferences, and that ConfigUtil's push-tag state stays false when no tags are chosen or the
 * service is unreachable. Each chosen category is joined to each chosen region as
 * "region_category".
 */
package com.miremex.quan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.miremex.quan.common.ConfigUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PushUtilTest {

    private static Set<String> pushTags(Context context) {
        return context.getSharedPreferences("jpush_state", Context.MODE_PRIVATE).getStringSet("tags", null);
    }

    @Test
    public void noTagsOrNoServiceLeaveTheUploadUndone() {
        Context app = RuntimeEnvironment.getApplication();
        ConfigUtil config = new ConfigUtil(app);
        PushUtil.setTag(app);
        // Even with nothing chosen, the stored set holds the string "null".
        assertEquals(Set.of("null"), pushTags(app));
        assertFalse(config.getPushTagState());

        // Categories are pushed per chosen region.
        config.addPushTag("数码家电");
        config.addPushTag("国内");
        TestWebService.whileDown(() -> PushUtil.setTag(app));
        assertEquals(Set.of("国内_数码家电", "null"), pushTags(app));
        assertFalse(config.getPushTagState());
    }
}
