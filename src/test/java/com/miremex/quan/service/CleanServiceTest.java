/*
 * Starts CleanService once, with a file in the files folder and an ACache entry already present.
 * It then checks that both are gone, that the last broadcast reports "ok", and that the service
 * stopped itself.
 */
package com.miremex.quan.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.miremex.quan.util.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CleanServiceTest {

    @Test
    public void cleaningEmptiesTheFilesFolderAndBroadcastsOk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-hour lifetime, so the entry could only disappear through the cleaning.
        ACache.get(app).put("PromotionDataCache", "[{}]", 3600);
        new FileOutputStream(new File(app.getFilesDir(), "a.png")).close();
        // AsyncTask background work then runs straight away on the calling thread, and the looper
        // idle below delivers its result to the main thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // Flags 0 and start id 1 match a plain startService call.
        CleanService service = Robolectric.buildService(CleanService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(app.getFilesDir(), "a.png").exists());
        assertNull(ACache.get(app).getAsString("PromotionDataCache"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Reads the last broadcast only, since others may have been sent before it.
        assertEquals("com.miremex.clean", sent.get(sent.size() - 1).getAction());
        assertEquals("ok", sent.get(sent.size() - 1).getStringExtra("result"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
