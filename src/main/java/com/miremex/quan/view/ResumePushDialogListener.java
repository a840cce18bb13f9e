package com.miremex.quan.view;

import android.app.Dialog;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

/**
 * Resumes JPush and records the switch as on, then cancels the dialog before starting the
 * activity's background sync; unlike the resume button handler, it does not reapply the push
 * style.
 */
class ResumePushDialogListener implements View.OnClickListener {
	final MainActivity activity;

	private final Dialog dialog;

	ResumePushDialogListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		JPushInterface.resumePush(activity.getApplicationContext());// 重新推送
		activity.configUtil.SetPushSwitchOn();
		dialog.cancel();// 让对话框消失
		activity.runBackgroundSync();
	}
}
