/*
 * Turns login result codes into toasts. Code 0 means network trouble, 1 means wrong name or
 * password, and 2 means success, which also closes the login screen.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.quan.util.UIHelper;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			UIHelper.ToastMessage(activity.getApplicationContext(), "貌似网络不给力");
			break;
		case 1:
			UIHelper.ToastMessage(activity.getApplicationContext(), "用户名或密码错误");
			break;
		case 2:
			// 登陆成功后关闭页面
			UIHelper.ToastMessage(activity.getApplicationContext(), "登陆成功!");
			activity.finish();
			break;
		}
		// The progress bar is hidden for every code, including ones the switch does not list.
		activity.loginProgress.setVisibility(View.GONE);// 隐藏进度条
	}
}
