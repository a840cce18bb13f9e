/*
 * Bridges the login task to the registration screen. On start it shows the login progress bar; the
 * result is wrapped in message 2 and posted to the activity's handler, so the UI work runs on that
 * handler's thread.
 */
package com.miremex.quan.view;

import android.os.Message;
import android.view.View;

import com.miremex.quan.account.LoginTask;
import com.miremex.quan.model.UserInfoModel;

class RegisterLoginCallback implements LoginTask.LoginCallback {

	final RegisterActivity activity;
	
	RegisterLoginCallback(RegisterActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		
		activity.loginProgress.setVisibility(View.VISIBLE);

	}

	@Override
	public void onResult(UserInfoModel userInfoModel) {
		
		Message message = new Message();
		message.what = 2;
		message.obj = userInfoModel;
		activity.handler.sendMessage(message);
	}

}
