/*
 * Thread that waits 500 ms and then sends a message with what = 2 to the fragment's handler.
 */
package com.miremex.quan.view;

import android.os.Message;

/**
 * 延时发送消息
 *
 */
class DelayedMessageThread extends Thread {
	final HaiTaoFragment fragment;

	DelayedMessageThread(HaiTaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 2;
		super.run();
		long delayMillis = 500;
		try {
			sleep(delayMillis);
			fragment.handler.sendMessage(message);
		} catch (InterruptedException e) {
			// An interrupted sleep still sends the message, only sooner, so the handler always
			// receives it once.
			fragment.handler.sendMessage(message);
			e.printStackTrace();
		}
	}
}
