/*
 * Umeng calls onUpdateReturned with a status and a response. Each status becomes either a new
 * screen or a toast on MoreActivity's application context.
 */
package com.miremex.quan.view;

import android.content.Intent;

import com.miremex.quan.util.UIHelper;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

import java.util.ArrayList;

/**
 * Answers an update check: a newer version opens the update prompt with its description and APK
 * URL, in the order ShowUpdateActivity reads them; otherwise a toast tells the result.
 */
class UpdateListener implements UmengUpdateListener {
	final MoreActivity activity;

	UpdateListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		switch (updateStatus) {
		case UpdateStatus.Yes:
			// The list travels under the extra key "updatelist", which the prompt must read with
			// the same key and index order.
			ArrayList<String> updateInfoList = new ArrayList<String>();
			updateInfoList.add(updateInfo.description);
			updateInfoList.add(updateInfo.apkUrl);
			activity.startActivity(new Intent(activity, ShowUpdateActivity.class)
					.putStringArrayListExtra("updatelist", updateInfoList));
			break;
		case UpdateStatus.No:
			UIHelper.ToastMessage(activity.getApplicationContext(), "已经是最新版本");
			break;
		// No-wifi and timeout share one toast. Any other status falls out of the switch with no
		// feedback.
		case UpdateStatus.NoneWifi:
		case UpdateStatus.Timeout:
			UIHelper.ToastMessage(activity.getApplicationContext(), "获取更新信息异常");
			break;
		}
	}
}
