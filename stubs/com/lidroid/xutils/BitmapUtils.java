// Stand-in for xUtils 2's BitmapUtils: loads a URL's image off the main thread and sets it on the view on the main thread.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	/** The URL each view waits for, so a recycled view only gets its latest image. */
	private final Map<ImageView, String> wanted = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private int loadingImage;
	private int failedImage;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	public BitmapUtils(Context context) {
	}

	public void configDefaultLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
	}

	public void configDefaultBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
	}

	/** Shows the loading image, then the image at uri, or the failure image when it can't be had. */
	public <T extends ImageView> void display(final T view, final String uri) {
		show(view, null, loadingImage);
		wanted.put(view, String.valueOf(uri));
		if (uri == null || uri.length() == 0) {
			show(view, null, failedImage);
			return;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		final Bitmap.Config config = bitmapConfig;
		POOL.execute(new Runnable() {
			public void run() {
				// Every display downloads afresh; unlike xUtils, no image is cached in memory or
				// on disk.
				final Bitmap bitmap = load(uri, config);
				main.post(new Runnable() {
					public void run() {
						if (uri.equals(wanted.get(view))) {
							show(view, bitmap, failedImage);
						}
					}
				});
			}
		});
	}

	private static Bitmap load(String uri, Bitmap.Config config) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(15 * 1000);
			InputStream in = conn.getInputStream();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = config;
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	private static void show(ImageView view, Bitmap bitmap, int resId) {
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else if (resId != 0) {
			view.setImageResource(resId);
		}
	}
}
