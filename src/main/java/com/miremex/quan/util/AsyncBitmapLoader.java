/*
 * Finds a bitmap for an ImageView by trying three places in order: an in-memory map of soft
 * references, then a JPEG copy under external storage (or the app cache dir when storage is not
 * mounted), then the network on a new thread. A hit in memory or on disk is returned directly. A
 * null return means a download has started, and ImageCallBack will receive the result through a
 * Handler on the calling thread.
 */
package com.miremex.quan.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.miremex.quan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 异步加载图片
 */
public class AsyncBitmapLoader {
	// 定义缓存，soft map 
	ConcurrentHashMap<String, SoftReference<Bitmap>> imageCache = null;
	private String bitmapName;
	String sdpath;
	String folder;
	Context context;
	
	public AsyncBitmapLoader(Context mContext)
	{
		this.context=mContext;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			sdpath=Environment. getExternalStorageDirectory().toString();
		}
		else
		{
			sdpath=mContext.getCacheDir().toString();
		}
		
		imageCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
	}
		// 定义一个接口 用于重写使用
		public interface ImageCallBack {
		public void imageLoad(ImageView imageView, Bitmap bitmap);
	}
	
	@SuppressLint("HandlerLeak")
	public final Bitmap loadBitmap(final ImageView imageView, final String url,
			final ImageCallBack imageCallBack) {
		// If a key is present but its soft reference has been cleared, the else branch is skipped,
		// so the disk lookup is bypassed and the code goes straight to the download below.
		if (imageCache.containsKey(url)) { //先去hashmap里寻找
			SoftReference<Bitmap> softReference = imageCache.get(url);
			Bitmap bitmap = softReference.get();
			if (bitmap != null) {
				return bitmap;
			}
		}
		else //否则去sd卡寻找
		{
			// Example: a url ending in /imagesmall/a.jpg gives bitmapName a.jpg and folder
			// smallimg/, so the disk copy is looked for at sdpath + /Qu114/cache/smallimg/a.jpg.
			bitmapName=url.substring(url.lastIndexOf("/")+1);
			if(url.contains("imagesmall"))
			{
				folder="smallimg/";

			}
			else
			{
				folder="bigimg/";
			}
			File sdf=new File(sdpath+"/Qu114/cache/"+folder);
			File[] fs=sdf.listFiles();
			int index =0;
			// listFiles returns null when the folder does not exist yet, and that case is treated
			// as a miss.
			if(fs!=null)
			{
			while((index<fs.length)&&(!bitmapName.equals(fs[index].getName())))
				index++;
			if(index<fs.length)
			{
				Bitmap bmp=BitmapFactory.decodeFile(sdpath+"/Qu114/cache/"+folder
						+bitmapName);
				return bmp;
			}
			}
		}
		//如果缓存里面都没有找到 则重新开启线程
		final String cacheFolder = url.contains("imagesmall") ? "smallimg/" : "bigimg/";
		// new Handler() binds to the calling thread's Looper, so loadBitmap must be called from a
		// thread that has one, normally the UI thread, where the callback then runs.
		final Handler handler = new Handler() {
			public void handleMessage(Message message) {
				imageCallBack.imageLoad(imageView, (Bitmap) message.obj);
			}
		};
		new Thread() { 
			public void run() {
				
					Bitmap mBitmap = BitmapFactory
							.decodeStream(NetUtil.getStreamFromURL(url));
					// The bitmap is cached and delivered before it is written to disk, so the view
					// updates without waiting for the file write.
					imageCache.put(url, new SoftReference<Bitmap>(mBitmap));
					Message message = handler.obtainMessage(0, mBitmap);
					handler.sendMessage(message);
					File file =new File(sdpath+"/Qu114/cache/"+cacheFolder);
					if(!file.exists())
					{
						file.mkdirs();
					}
					File bitmapfile = new File(sdpath+"/Qu114/cache/"+cacheFolder
							+url.substring(url.lastIndexOf("/")+1));
					if(!bitmapfile.exists())
					{
						try {
							bitmapfile.createNewFile();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					FileOutputStream out = null;
				 	try {
				 		out =new FileOutputStream(bitmapfile);
						mBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
						out.close();
					} catch (Exception e) {
						// Any failure while writing, including a null bitmap from a failed decode,
						// deletes the partial file and sends the failimg drawable to the same
						// callback as a second message.
						e.printStackTrace();
						try { if (out != null) out.close(); } catch (Exception e2) { }
						bitmapfile.delete();
						Message message1 = handler.obtainMessage(0, BitmapFactory
								.decodeResource(context.getResources(),
								R.drawable.failimg));
						handler.sendMessage(message1);
					}
			};
		}.start();
		return null;
	}

}
