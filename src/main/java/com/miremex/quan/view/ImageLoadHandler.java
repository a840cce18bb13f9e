/*
 * Handles an image-load result for the zoom dialog. For what 1 with a bitmap it stores the bitmap
 * and shows it, zooms and bounds-checks before applying currentMatrix, switches the ViewSwitcher
 * to its next child and reveals the save button.
 */
package com.miremex.quan.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.quan.util.UIHelper;

class ImageLoadHandler extends Handler {
	final ImageZoomDialog dialog;

	ImageLoadHandler(ImageZoomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		// 正常加载图片
		if (msg.what == 1 && msg.obj != null) {
			dialog.sourceBitmap = (Bitmap) msg.obj;
			dialog.imageView.setImageBitmap(dialog.sourceBitmap);
			dialog.zoomByThree();
			dialog.checkBounds();
			dialog.imageView.setImageMatrix(dialog.currentMatrix);
			dialog.viewSwitcher.showNext();
			dialog.saveButton.setVisibility(View.VISIBLE);
		} else {
			UIHelper.ToastMessage(dialog, "图片加载失败");
			dialog.finish();
		}
	}
}
