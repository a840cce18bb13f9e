/*
 * Background thread that resolves a bitmap for a URL and posts it to the given handler. It tries a
 * bundled failimg drawable for empty or "portrait.gif" URLs, then a copy cached in the dialog's
 * files directory under the URL's file name, then a network download. Exceptions are sent as what
 * -1 with the exception as obj. Otherwise what is 1, and obj is null when every source fails.
 */
package com.miremex.quan.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.miremex.quan.R;
import com.miremex.quan.util.ApiClient;
import com.miremex.quan.util.FileUtils;
import com.miremex.quan.util.ImageUtils;
import com.miremex.quan.util.PushUtil;

import java.io.File;
import java.io.IOException;

class ImageLoadThread extends Thread {
	final ImageZoomDialog dialog;
	private final Handler handler;
	private final String url;

	ImageLoadThread(ImageZoomDialog dialog, String url, Handler handler) {
		this.dialog = dialog;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		Bitmap bitmap = null;
		String fileName = FileUtils.getFileName(url);// 获取图片文件名
		try {
			if (url.endsWith("portrait.gif") || PushUtil.isEmpty(url)) {
				// 默认图改为固定图片
				bitmap = BitmapFactory.decodeResource(
						dialog.imageView.getResources(), R.drawable.failimg);
			}

			if (bitmap == null) {
				// 从本地读取图片
				String filePath = dialog.getFilesDir() + File.separator
						+ fileName;
				if (new File(filePath).exists()) {
					bitmap = ImageUtils.getBitmap(
							dialog.imageView.getContext(), fileName);
				}
			}

			if (bitmap == null) {
				// 从网络加载图片
				bitmap = ApiClient.getNetBitmap(url);
				if (bitmap != null) {
					// A failed cache write is only logged, and the downloaded bitmap is still
					// used.
					try {
						// 缓存图片到本地
						ImageUtils.saveImage(dialog.imageView.getContext(),
								fileName, bitmap);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Only network-loaded bitmaps pass through reDrawBitMap; the fallback and
					// cached bitmaps are sent as decoded.
					bitmap = ImageUtils.reDrawBitMap(dialog, bitmap);
				}
			}
			msg.what = 1;
			msg.obj = bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		handler.sendMessage(msg);
	}
}
