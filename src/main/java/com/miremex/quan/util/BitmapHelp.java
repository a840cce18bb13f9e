package com.miremex.quan.util;

import android.content.Context;

import com.lidroid.xutils.a;

public class BitmapHelp {

	private static a bitmapUtils;

	private BitmapHelp() {
	};

	public static a getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = new a(context);
		}
		return bitmapUtils;
	}
}
