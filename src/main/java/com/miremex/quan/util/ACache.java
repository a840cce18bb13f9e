/*
 * Stores each value as a serialized file in one directory, with a deadline in milliseconds written
 * ahead of it; a read returns the value while the deadline is zero or not yet reached. Instances
 * are shared per absolute path through a static map. Write, read, remove and clear all lock that
 * shared instance, so calls on one directory never overlap.
 */
package com.miremex.quan.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 磁盘缓存：每个键一个文件，保存字符串或可序列化对象。字符串可给保存秒数，过期后读出 null。
 * 同一目录只有一个实例，读写互斥，可在任何线程使用。
 */
public class ACache {

	private static final Map<String, ACache> instances = new HashMap<String, ACache>();
	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
	}

	// 应用文件目录下的 miremex/cache，AutoCleanCacheService 量的就是它
	public static ACache get(Context ctx) {
		return get(new File(ctx.getFilesDir(), "miremex/cache"));
	}

	// 目录建不了也不抛异常，只是什么也存不下
	public static synchronized ACache get(File cacheDir) {
		String path = cacheDir.getAbsolutePath();
		ACache cache = instances.get(path);
		if (cache == null) {
			cache = new ACache(cacheDir);
			instances.put(path, cache);
		}
		return cache;
	}

	public void put(String key, String value, int saveTime) {
		// saveTime is in seconds: 60 sets a deadline one minute from now, and 0 makes the entry
		// expire after the current millisecond.
		write(key, value, System.currentTimeMillis() + saveTime * 1000L);
	}

	// 不过期
	public void put(String key, Serializable value) {
		write(key, value, 0);
	}

	public String getAsString(String key) {
		Object value = read(key);
		// An object saved with put(key, Serializable), and any expired or missing entry, reads as
		// null here.
		return value instanceof String ? (String) value : null;
	}

	public Object getAsObject(String key) {
		return read(key);
	}

	public synchronized boolean remove(String key) {
		return file(key).delete();
	}

	public synchronized void clear() {
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	private File file(String key) {
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	// 文件里先写到期时间（0 为不过期），再写值
	private synchronized void write(String key, Object value, long deadline) {
		cacheDir.mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
			out.writeLong(deadline);
			out.writeObject(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private synchronized Object read(String key) {
		File file = file(key);
		if (!file.exists()) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			long deadline = in.readLong();
			// Only a zero or unexpired deadline returns a value; expiry and any read error fall
			// through to deleting the file, so the next read finds it missing.
			if (deadline == 0 || System.currentTimeMillis() <= deadline) {
				return in.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		file.delete();
		return null;
	}
}
