package com.miremex.quan.view;

import android.app.Dialog;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

class StopPushClickListener implements View.OnClickListener {

	private final Dialog dialog;
	final MainActivity activity;

	StopPushClickListener(MainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Unlike the other stop listener, this one does not call applyPushStyle.
		JPushInterface.stopPush(activity.getApplicationContext());// 停止推送
		activity.configUtil.SetPushSwitchOff();
		dialog.cancel();// 让对话框消失
	}
}
