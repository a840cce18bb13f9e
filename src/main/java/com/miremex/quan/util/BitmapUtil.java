/*
 * Bitmap helpers: crop to a centred square masked to a circle, re-encode as JPEG at falling
 * quality to shrink it, and wrap a bitmap in a Drawable.
 */
package com.miremex.quan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil {

	/**
	 * Crops the centred square whose side is the shorter dimension. For 300x200, clip is 50, so
	 * src spans x 50..250, dst is 200x200 and roundPx is 100, making the rounded rectangle a full
	 * circle. The halving uses integer division before widening to float.
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
		if (width <= height) {
			roundPx = width / 2;
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} else {
			roundPx = height / 2;
			float clip = (width - height) / 2;
			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;
			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
		final RectF rectF = new RectF(dst);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps the source pixels only where the opaque rounded rectangle was drawn, so the
		// corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	public static Bitmap compressImage(Bitmap image) {
		Bitmap bitmap = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		ByteArrayInputStream isBm =null;
		if (image!=null) {
			int i = 100;
			// Continues while the encoding is 6144 bytes or more (integer KB above 5), trying
			// qualities 100, 90, down to 10. That is at most ten passes, and the last result may
			// still be over the limit.
			while (baos.toByteArray().length / 1024 > 5 && i >= 10) {
				baos.reset();
				image.compress(Bitmap.CompressFormat.JPEG, i, baos);
				i -= 10;
				DebugUtil.e("compressImage", "imagesize" + baos.toByteArray().length/1024);
			}
			 isBm = new ByteArrayInputStream(baos.toByteArray());
			 bitmap = BitmapFactory.decodeStream(isBm, null, null);
		}
		
		try {
			if (isBm != null) {
				isBm.close();
			}
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		DebugUtil.e("compressImage", "run");

		return bitmap;
	}
	
	public static Drawable bitmapToDrawable(Bitmap bitmap){
		
		Drawable drawable = new BitmapDrawable(bitmap);
		return drawable;
	}
	
	
}
