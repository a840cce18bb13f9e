package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.util.ApplicationUtil;

/**
 * Makes the same getMessageList request as the user's own messages but with last argument "1", and
 * posts the raw reply as what 2. MessageHandler treats that code as system messages.
 */
class LoadSystemMessagesRunnable implements Runnable {
	final MessageActivity activity;
	
	LoadSystemMessagesRunnable(MessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String result = ApplicationUtil.getMessageList("1", "100",
				activity.userDataUtil.getUserID(), "1");
		Message msg = activity.handler.obtainMessage();
		msg.what = 2;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
