/*
 * Runs off the UI thread and, once the wait is over, posts a bare message to the HaiTao fragment's
 * handler, which then acts on its own thread.
 */
package com.miremex.quan.view;

import android.os.Message;

/**
 * Sends what 2 after 500 ms so the handler starts the refresh. The message is also sent if the
 * sleep is interrupted.
 */
class HaiTaoDelayThread extends Thread{

	final SearchViewHaiTaoFragment fragment;
	HaiTaoDelayThread(SearchViewHaiTaoFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void run() {
		// Only what is set, so arg1, arg2 and obj stay zero or null.
		Message msg=new Message();
		msg.what=2;
		try {
			sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		fragment.handler.sendMessage(msg);
	}

}
