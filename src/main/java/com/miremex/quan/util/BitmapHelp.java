/*
 * Lazily creates one xUtils BitmapUtils from the first Context passed and returns that same
 * instance to every later caller, ignoring later contexts.
 */
package com.miremex.quan.util;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

public class BitmapHelp {

	private static BitmapUtils bitmapUtils;

	private BitmapHelp() {
	};

	public static BitmapUtils getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context);
		}
		return bitmapUtils;
	}
}
