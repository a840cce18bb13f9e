/*
 * Stop-push button handler that reapplies the activity's push style, stops JPush and cancels the
 * dialog, and only then records the switch as off in configUtil.
 */
package com.miremex.quan.view;

import android.app.Dialog;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

class StopPushDialogListener implements View.OnClickListener {
	final MainActivity activity;

	private final Dialog dialog;

	StopPushDialogListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.applyPushStyle();
		JPushInterface.stopPush(activity.getApplicationContext());// 停止推送
		dialog.cancel();// 让对话框消失
		activity.configUtil.SetPushSwitchOff();
	}
}
