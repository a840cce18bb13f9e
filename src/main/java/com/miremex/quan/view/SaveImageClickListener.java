/*
 * Saves the dialog's sourceBitmap as a JPEG at quality 100 into a Picture folder under the SD path
 * from PathUtil, using a temporary file name. It toasts the folder path on success and a failure
 * message on IOException.
 */
package com.miremex.quan.view;

import android.annotation.SuppressLint;
import android.view.View;

import com.miremex.quan.util.ImageUtils;
import com.miremex.quan.util.PathUtil;
import com.miremex.quan.util.UIHelper;

import java.io.IOException;

class SaveImageClickListener implements View.OnClickListener {
	final ImageZoomDialog dialog;

	SaveImageClickListener(ImageZoomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View view) {
		try {
			String path = PathUtil.getSDPath() + "/Huitaotao/Picture/";
			ImageUtils.saveImageToSD(
					dialog,
					path + ImageUtils.getTempFileName() + ".jpg",
					dialog.sourceBitmap,
					100);
			UIHelper.ToastMessage(dialog, "保存成功,路径：" + path);
		} catch (IOException e) {
			e.printStackTrace();
			UIHelper.ToastMessage(dialog, "保存失败");
		}
	}
}
