/*
 * Forwards the register task's string reply to the activity's handler as message 0, with the reply
 * as obj; the start callback does nothing.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.account.RegisterTask;

class RegisterStringCallback implements RegisterTask.RegisterCallback{

	final RegisterActivity activity;
	
	RegisterStringCallback(RegisterActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		
		//注册ing...
	}

	@Override
	public void onResult(String s) {
		
		Message message = new Message();
		message.what = 0;
		message.obj = s;
		activity.handler.sendMessage(message);
	}

}
