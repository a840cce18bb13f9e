/*
 * Waits half a second, then posts message 2 to the fragment's handler, which
 * SearchRecommendHandler turns into a refresh start. An interrupted sleep posts it at once.
 */
package com.miremex.quan.view;

import android.os.Message;

class SearchRecommendDelayThread extends Thread{

	final SearchViewRecommendFragment fragment;
	SearchRecommendDelayThread(SearchViewRecommendFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void run() {
		Message msg=new Message();
		msg.what=2;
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
