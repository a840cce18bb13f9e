package com.miremex.quan.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存：按 URL 保存，总大小超过可用内存的八分之一时丢掉最久没用的
 */
public class MemoryCache {

	/**
	 * The capacity is in bytes, for example 8 MB on a 64 MB heap; the cap at Integer.MAX_VALUE is
	 * there because LruCache takes an int.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			// Row bytes times height is the bitmap's pixel memory, in the same unit as the
			// capacity.
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	};

	// null 的 URL 或图片不保存
	public void put(String url, Bitmap bitmap) {
		if (url != null && bitmap != null) {
			cache.put(url, bitmap);
		}
	}

	public Bitmap get(String url) {
		return url == null ? null : cache.get(url);
	}
}
