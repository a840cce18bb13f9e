/*
 * Reads the saved search history from ACache on a worker thread and posts it, possibly null, to
 * the activity's handler, which fills the search box dropdown.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.util.ACache;

/**
 * 读取搜索历史，交给activity的handler
 */
class HistoryLoadThread extends Thread {

	final SearchActivity activity;
	HistoryLoadThread(SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		Message msg = Message.obtain();
		// Same cache key that saveHistory writes.
		msg.obj = ACache.get(activity.getApplicationContext()).getAsObject("search_history");
		activity.handler.sendMessage(msg);
	}

}
