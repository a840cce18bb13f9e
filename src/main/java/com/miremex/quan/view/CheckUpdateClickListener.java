/*
 * Click handler that shows a "checking for updates" toast, then asks the Umeng update agent to
 * look for a newer app version, passing it the More activity.
 */
package com.miremex.quan.view;

import android.view.View;

import com.miremex.quan.util.UIHelper;
import com.umeng.update.UmengUpdateAgent;

class CheckUpdateClickListener implements View.OnClickListener {
	final MoreActivity activity;

	CheckUpdateClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UIHelper.ToastMessage(activity.getApplicationContext(), "检查更新...");
		UmengUpdateAgent.update(activity);// 检查应用更新
	}
}
