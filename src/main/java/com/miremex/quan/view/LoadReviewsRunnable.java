package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.util.ApplicationUtil;

/**
 * Fetches the current user's sent reviews with fixed arguments "1" and "100", and posts the raw
 * reply string as what 0. MessageHandler treats that code as the review list.
 */
class LoadReviewsRunnable implements Runnable {
	final MessageActivity activity;
	
	LoadReviewsRunnable(MessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		String result = ApplicationUtil.getUserReviewList(
				activity.userDataUtil.getUserID(), "1", "100");
		Message msg = activity.handler.obtainMessage();
		msg.what = 0;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
