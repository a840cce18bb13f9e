// Stand-in for xUtils 2's BitmapUtils under its obfuscated name a, which BitmapHelp creates.
package com.lidroid.xutils;

import android.content.Context;

public class a extends BitmapUtils {

	public a(Context context) {
		super(context);
	}
}
