/*
 * Thin wrappers over Log's i, e, w and d. When the flag is false a call writes nothing, though the
 * caller has still built the message string.
 */
package com.miremex.quan.util;

import android.util.Log;

import com.miremex.quan.BuildFlags;

/**
 * 调试日志：只在 BuildFlags.DEBUG 打开时写入 Log，消息为 null 时写 "null"
 */
public class DebugUtil {

	public static void i(String tag, String msg) {
		if (BuildFlags.DEBUG) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (BuildFlags.DEBUG) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void w(String tag, String msg) {
		if (BuildFlags.DEBUG) {
			Log.w(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		if (BuildFlags.DEBUG) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
