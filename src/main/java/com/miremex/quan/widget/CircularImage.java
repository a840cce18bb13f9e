/*
 * Clips the ImageView's normal drawing to a circle that is recomputed on every draw.
 */
package com.miremex.quan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：当前图片裁成圆形绘制，后来设置的图片也一样。
 */
public class CircularImage extends ImageView {
	private final Path circle = new Path();

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		circle.reset();
		// The circle is centred with a radius of half the shorter side, e.g. 120 by 80 gives
		// centre 60,40 and radius 40. The save and restore keep the clip from affecting later
		// drawing.
		circle.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
		int saveCount = canvas.save();
		canvas.clipPath(circle);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
