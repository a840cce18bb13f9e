/*
 * Checks where BitmapManager gets an image and what it shows when a download fails, in a
 * Robolectric sandbox with native graphics so that bitmap pixels are real. Each test saves a
 * solid-color image under the name FileUtils.getFileName derives from the URL. It loads that image
 * into an ImageView tagged with the URL and reads one pixel back through shownPixel. The first
 * test deletes the file between two loads, so the second load must come from memory. The second
 * test shows that a failed download on one view falls back to the manager's default image while
 * another view keeps its own image.
 */
package com.miremex.quan.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapManagerTest {

    /**
     * Reads pixel (1, 1), which lies inside the 4 by 3 image that filled builds; it throws if the
     * view holds no BitmapDrawable.
     */
    private int shownPixel(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }

    private static Bitmap filled(int color) {
        Bitmap image = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        return image;
    }

    @Test
    public void savedImageShowsFromFileThenFromMemoryWithoutDownload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://images.example/upload/p1.png";
        ImageUtils.saveImage(context, FileUtils.getFileName(url), filled(Color.RED));

        ImageView first = new ImageView(context);
        first.setTag(url);
        new BitmapManager().loadBitmap(url, first);
        assertEquals(Color.RED, shownPixel(first));

        // With the file gone the memory cache still has it.
        new File(context.getFilesDir(), "p1.png").delete();
        ImageView second = new ImageView(context);
        second.setTag(url);
        // This is a new BitmapManager and the file is gone, yet red is still shown, so the memory
        // cache is not tied to one manager instance.
        new BitmapManager().loadBitmap(url, second);
        assertEquals(Color.RED, shownPixel(second));
    }

    @Test
    public void aFailedDownloadShowsTheDefaultImageOnItsOwnRow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BitmapManager manager = new BitmapManager(context, filled(Color.BLUE));
        // Nothing is expected to listen on port 1 of localhost, so this download fails.
        String missing = "http://localhost:1/upload/none.png";
        ImageView waiting = new ImageView(context);
        waiting.setTag(missing);
        manager.loadBitmap(missing, waiting);

        // Another row shows a saved image while the download fails.
        String url = "http://images.example/upload/p2.png";
        ImageUtils.saveImage(context, FileUtils.getFileName(url), filled(Color.RED));
        ImageView shown = new ImageView(context);
        shown.setTag(url);
        manager.loadBitmap(url, shown);

        // The wait runs the main looper, where the failed download's result arrives. The red row
        // is checked only after that, so it must still be red once the failure has landed.
        TestWebService.await(() -> waiting.getDrawable() instanceof BitmapDrawable && shownPixel(waiting) == Color.BLUE);
        assertEquals(Color.RED, shownPixel(shown));
    }
}
