/*
 * Loads images into ImageViews by checking a static in-memory cache first, then a file in the
 * app's files directory, and otherwise downloading on a shared pool of ten threads. Results come
 * back to the calling thread through Handlers. A static map from each view's tag to the URL last
 * requested for it lets a late result be dropped once the view has been asked for another URL.
 * Downloaded bitmaps are cached in downloadBitmap and written to a file on the handler side, so
 * later calls find them in memory or on disk.
 */
package com.miremex.quan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.miremex.quan.R;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapManager {

	private static ExecutorService pool;
	private static MemoryCache cache = new MemoryCache();
	/**
	 * Keys are the views' tag objects, not the views, and each value is the latest URL requested
	 * under that tag. Weak keys let an entry vanish once its tag object is unreachable.
	 */
	static Map<Object, String> imageViewTags = Collections.synchronizedMap(new WeakHashMap<Object, String>());
	ImageView iv;
	private Bitmap currentBmp;

	Bitmap defaultBmp;

	static {
		// Runs once when the class loads; pausepool shuts this shared pool down and resumepool
		// replaces it.
		if (pool == null) {
			pool = Executors.newFixedThreadPool(10);
		}
	}

	private ImgurlThread imgurlThread;
	private final String TAG = "BitmapManager";
	private boolean isbusy = false;

	public void setDefaultBmp(Bitmap bmp) {
		this.defaultBmp = bmp;

	}

	public BitmapManager() {

	}

	public BitmapManager(Context context, Bitmap defaultBmp) {

		this.defaultBmp = defaultBmp;

	}

	public void setisbusy(boolean isbusy) {

		this.isbusy = isbusy;
	}

	public void loadBitmap(String url, ImageView iv) {
		loadBitmap(url, iv, defaultBmp, 0, 0);
	}
	
	/**
	 * The image URL is computed on the pool and handed back through a Handler, so this must be
	 * called on a thread with a Looper. Each call queues its own ImgurlThread.
	 */
	public void loadBitmapWithInfoId(String infoidstr ,final String url,ImageView iv,boolean isbusy) {
		
		this.isbusy = isbusy;
		final ImageView view = iv;
		// A Handler built with no arguments binds to the current thread's Looper. The adjusted URL
		// it receives then goes through the same cache, file and download path as a plain
		// loadBitmap call.
		Handler imgurlhandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String imgurl = (String) msg.obj;
				loadBitmap(imgurl, view, defaultBmp,0 ,0);
				
			}
		};
		
		imgurlThread = new ImgurlThread(imgurlhandler, infoidstr, url, iv);
		pool.execute(imgurlThread);
		
		
		
	}

	public void loadBitmap(String url, ImageView iv, Bitmap bmp) {
		loadBitmap(url, iv, bmp, 0, 0);

	}

	/**
	 * Registers the URL for the view's tag before looking anything up. When a download is queued,
	 * w and h are passed on and the result is scaled only if both are positive.
	 */
	public void loadBitmap(String url, ImageView iv, Bitmap defaultBmp, int w, int h) {

		imageViewTags.put(iv.getTag(), url);
		Bitmap bmp = getBitmapFromCache(url);
		String urltemp = imageViewTags.get(iv.getTag());
		if (bmp != null) {
			if (urltemp == null ) {
			}else {
				if (urltemp.equals(url)) {
					// findViewWithTag on an ImageView returns the view itself only while its tag
					// equals the URL, so a view already re-tagged for another image is left alone.
					// Replacing the tag afterwards stops a later lookup for this URL from matching
					// it again.
					this.iv = (ImageView) iv.findViewWithTag(url);
					if (this.iv != null) {
						this.iv.setImageBitmap(bmp);
						this.iv.setTag("");
					}
				}
			}
		}
		else {

			String fileName = FileUtils.getFileName(url);
			String filePath = iv.getContext().getFilesDir() + File.separator + fileName;
			File file = new File(filePath);
			if (file.exists()) {

				Bitmap bitmap = ImageUtils.getBitmap(iv.getContext(), fileName);
				// Caching the decoded file means the next request for this URL hits memory instead
				// of disk.
				cache.put(url, bitmap);
				currentBmp = bitmap;

				if (urltemp == null) {
				}else {
					if (urltemp.equals(url)) {
						this.iv = (ImageView) iv.findViewWithTag(url);
						if (this.iv != null) {
							this.iv.setImageBitmap(bitmap);
							this.iv.setTag("");
						}
					}
				}
			} else {
				this.iv = (ImageView) iv.findViewWithTag(url);
				if( this.iv != null){
					// The placeholder stays visible until the queued download's handler sets the
					// real bitmap.
					this.iv.setImageResource(R.drawable.scrollerviewdefaultimage);
				}
				
				
				queueJob(url, iv, w, h);
			}

		}
	}

	public Bitmap getCurrentBitmap() {

		return currentBmp;

	}

	public Bitmap getBitmapFromCache(String url) {
		return cache.get(url);
	}

	class ImgurlThread implements Runnable {

		String infoidstr;
		String url;
		Handler handler;
		ImageView imageview;

		public ImgurlThread(Handler handler, String infoidstr, String url, ImageView imageview) {
			this.handler = handler;
			this.infoidstr = infoidstr;
			this.url = url;
			this.imageview = imageview;
		}

		public void setHandler(Handler handler) {

			this.handler = handler;
		}

		public void setInfoidstr(String infoidstr) {

			this.infoidstr = infoidstr;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImageview(ImageView imageview) {

			this.imageview = imageview;
		}

		/**
		 * When the id parses to at least 183287, "_small" goes before the last dot, so "a/b.jpg"
		 * becomes "a/b_small.jpg". Below that the URL passes unchanged. An unparsable id leaves
		 * newimgurl null, and null is what gets sent.
		 */
		public void run() {

			Message msg = handler.obtainMessage();
			String newimgurl = null;
			try {
				// From info id 183287 on, the "_small" variant of the image is used.
				if (Integer.parseInt(infoidstr) >= 183287) {
					newimgurl = url.substring(0, url.lastIndexOf("."))
							+ "_small"
							+url.substring(url.lastIndexOf("."));

				} else {
					newimgurl = url;
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			msg.obj = newimgurl;
			handler.sendMessage(msg);

			DebugUtil.e("ImgurlThread", Thread.currentThread().getName() + " ");
		}
	}

	/**
	 * The handler runs on the caller's Looper and acts only if the tag still maps to this URL. It
	 * saves the bitmap under the same FileUtils.getFileName(url) name that loadBitmap checks on
	 * disk; if the download gave null, it shows the defaultBmp field instead.
	 */
	public void queueJob(final String url, final ImageView iv, final int w, final int h) {
		final Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				String tag = imageViewTags.get(iv.getTag());
				if ((tag == null ) ) {
				}else {
					
					if (tag.equals(url)) {
						DebugUtil.e("queueJob", tag);
						if (msg.obj != null) {

							BitmapManager.this.iv = (ImageView) iv.findViewWithTag(url);
							if (BitmapManager.this.iv != null) {
								BitmapManager.this.iv.setImageBitmap((Bitmap) msg.obj);
								BitmapManager.this.iv.setTag("");
							}

							try {
								ImageUtils.saveImage(iv.getContext(), FileUtils.getFileName(url),
										(Bitmap) msg.obj);
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else {
							iv.setImageBitmap(defaultBmp);
						}
					}
				}
			}
		};
		pool.execute(new Runnable() {
			public void run() {
				Message msg = handler.obtainMessage();
				msg.obj = downloadBitmap(url, w, h);
				handler.sendMessage(msg);

				DebugUtil.e(TAG, Thread.currentThread().getName() + " ");
			}

		});
	}

	/**
	 * Any exception is printed and whatever bitmap was assigned so far is returned, which is null
	 * if the fetch itself failed.
	 */
	final Bitmap downloadBitmap(String url, int w, int h) {
		Bitmap bitmap = null;
		try {
			bitmap = ApiClient.getNetBitmap(url);
			if (w > 0 && h > 0) {
				bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
			}
			cache.put(url, bitmap);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	class ImageViewThread implements Runnable {

		Bitmap bitmap;
		ImageView imageview;

		public ImageViewThread(Bitmap bitmap, ImageView imageview) {
			this.bitmap = bitmap;
			this.imageview = imageview;
		}

		public void setImageview(ImageView imageview) {

			this.imageview = imageview;

		}

		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;

		}

		/**
		 * Created with the object, so it binds to the constructing thread's Looper; run only posts
		 * an empty message, and the bitmap is set on that thread.
		 */
		private Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				imageview.setImageBitmap(bitmap);
			}
		};

		public void run() {
			handler.sendEmptyMessage(0);

		}

	}

	public void pausepool() {

		if (pool != null) {
			if (!pool.isShutdown()) {
				// shutdown lets already queued jobs finish, but every execute call rejects new
				// work until resumepool builds a new pool.
				pool.shutdown();
				DebugUtil.i("BitmapManager", " pool shutdown");
			}
		}
	}

	public void resumepool() {
		if (pool.isShutdown()) {
			pool = Executors.newFixedThreadPool(10);
			DebugUtil.i("BitmapManager", " pool shutdown");
		}
	}

}
