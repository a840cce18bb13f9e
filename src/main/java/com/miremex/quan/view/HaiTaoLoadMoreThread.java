/*
 * Fetches the next page of HaiTao search results off the UI thread, using the fragment's current
 * filters and keyword. The outcome goes to the fragment's handler, which appends the list or shows
 * a toast.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * 请求下一页，交给handler追加（what 为 loadMessageType）
 */
class HaiTaoLoadMoreThread extends Thread{

	final SearchViewHaiTaoFragment fragment;
	HaiTaoLoadMoreThread(SearchViewHaiTaoFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void run() {
		Message msg = Message.obtain();
		// Requests page + 1 without moving page first, so a timeout leaves page untouched. For
		// example, with page 3 this asks for page 4.
		ArrayList<InfoListModel> list = ApplicationUtil.getListData(fragment.page + 1, fragment.pageSize,
				fragment.requestType, fragment.sourceType, fragment.sortType, "", "", fragment.keyword, fragment.viewType);
		// A timeout (arg2 4) leaves the page, so the next load asks for it again. A null or
		// short page is the end (arg2 5).
		if (list != null && list.size() == 1 && list.get(0).isIstimeout()) {
			msg.arg2 = 4;
		} else {
			fragment.page++;
			if (list == null || list.size() < fragment.pageSize) {
				msg.arg2 = 5;
			}
			msg.obj = list;
		}
		// SearchHaiTaoLoadMoreListener sets loadMessageType to 1 before queueing this task, so the
		// handler treats the reply as a load-more.
		msg.what = fragment.loadMessageType;
		fragment.handler.sendMessage(msg);
	}

}
