/*
 * Opens the URL through NetUtil and decodes the stream as a Bitmap; try-with-resources closes the
 * stream on every path.
 */
package com.miremex.quan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 网络图片下载，在工作线程调用
 */
public class ApiClient {

	// 下载失败返回 null
	public static Bitmap getNetBitmap(String url) {
		try (InputStream in = NetUtil.getStreamFromURL(url)) {
			return in == null ? null : BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
