/*
 * Receives the history list posted by HistoryLoadThread and turns it into the search box's
 * dropdown suggestions.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * 收到搜索历史后，作为输入框的下拉提示
 */
class SearchHandler extends Handler {

	final SearchActivity activity;
	SearchHandler(SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ArrayList<String> list = (ArrayList<String>) msg.obj;
		// A null or empty history leaves the box's current adapter in place.
		if (list != null && list.size() > 0) {
			activity.searchEt.setAdapter(new ArrayAdapter<String>(activity,
					android.R.layout.simple_dropdown_item_1line, list));
		}
	}

}
