/*
 * Fetches the current user's message list with fixed arguments "1", "100" and "2", and posts the
 * raw reply string to the activity's handler as what 1. MessageHandler treats that code as the
 * user's own messages.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.util.ApplicationUtil;
import com.miremex.quan.util.DebugUtil;

class LoadMessagesRunnable implements Runnable {
	final MessageActivity activity;
	
	LoadMessagesRunnable(MessageActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		String result = ApplicationUtil.getMessageList("1", "100",
				activity.userDataUtil.getUserID(), "2");
		Message msg = activity.handler.obtainMessage();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
		DebugUtil.i(activity.logTag,result);
	}
}
