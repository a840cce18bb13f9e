package com.miremex.quan.view;

import android.app.Dialog;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

/**
 * Dialog button handler that resumes JPush delivery, records the switch as on in configUtil,
 * reapplies the activity's push style and then cancels the dialog.
 */
class ResumePushClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final MainActivity activity;

	ResumePushClickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		JPushInterface.resumePush(activity.getApplicationContext());// 重新推送
		activity.configUtil.SetPushSwitchOn();
		activity.applyPushStyle();
		dialog.cancel();// 让对话框消失
	}
}
