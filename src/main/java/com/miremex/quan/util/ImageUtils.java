/*
 * Static helpers that read and write bitmaps in the app's private file area, write JPEG files to
 * any path and announce them to the media scanner, make timestamp names, and shrink a bitmap to
 * fit a third of the screen.
 */
package com.miremex.quan.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片读写工具
 */
public class ImageUtils {

	// 读取应用文件目录下的图片，失败返回 null
	public static Bitmap getBitmap(Context context, String fileName) {
		try (InputStream in = context.openFileInput(fileName)) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			return null;
		}
	}

	// 图片保存到应用文件目录
	public static void saveImage(Context context, String fileName, Bitmap bitmap) throws IOException {
		try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	// 图片按给定质量存为 JPEG 文件，再通知媒体库
	public static void saveImageToSD(Context context, String filePath, Bitmap bitmap, int quality) throws IOException {
		if (bitmap == null) {
			throw new IOException("no image");
		}
		File file = new File(filePath);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
				throw new IOException("compress failed");
			}
		}
		// Scanning runs after the stream is closed, so the scanner sees the whole file.
		MediaScannerConnection.scanFile(context, new String[] { filePath }, null, null);
	}

	public static String getTempFileName() {
		// The name is seventeen digits down to the millisecond; two calls in the same millisecond
		// return the same name.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
	}

	// 按屏幕的三分之一等比缩放：ImageZoomDialog 以 3 倍打开，图片正好铺满屏幕
	public static Bitmap reDrawBitMap(Activity activity, Bitmap bitmap) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// Example: on a 1080x1920 screen, a 720x480 bitmap gives 360/720 = 0.5 and 640/480 ≈ 1.33;
		// the smaller wins, so the result is 360x240.
		float scale = Math.min(dm.widthPixels / 3f / bitmap.getWidth(), dm.heightPixels / 3f / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}
}
