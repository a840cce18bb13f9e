/*
 * Adds nothing to ImageView; only the constructor used for XML inflation exists.
 */
package com.miremex.quan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 列表项中的商品图片。
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
