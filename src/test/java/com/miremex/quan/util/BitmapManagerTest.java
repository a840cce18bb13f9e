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

    private int shownPixel(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void savedImageShowsFromFileThenFromMemoryWithoutDownload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://images.example/upload/p1.png";
        Bitmap image = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ImageUtils.saveImage(context, FileUtils.getFileName(url), image);

        ImageView first = new ImageView(context);
        first.setTag(url);
        new BitmapManager().loadBitmap(url, first);
        assertEquals(Color.RED, shownPixel(first));

        // With the file gone the memory cache still has it.
        new File(context.getFilesDir(), "p1.png").delete();
        ImageView second = new ImageView(context);
        second.setTag(url);
        new BitmapManager().loadBitmap(url, second);
        assertEquals(Color.RED, shownPixel(second));
    }
}
