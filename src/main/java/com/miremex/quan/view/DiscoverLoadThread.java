package com.miremex.quan.view;

import android.os.Message;

// Posts the initial load message to the fragment after a short delay.
class DiscoverLoadThread extends Thread {

	final DiscoverFragment fragment;

	DiscoverLoadThread(DiscoverFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Waits 500 ms, then posts what=10. An interrupt cuts the wait short but still posts the
	 * message.
	 */
	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 10;
		super.run();
		try {
			sleep(500);
			fragment.handler.sendMessage(msg);
		} catch (InterruptedException e) {
			fragment.handler.sendMessage(msg);
			e.printStackTrace();
		}
	}

}
