/*
 * Reloads the HaiTao results from page one on a worker thread. On success it replaces the
 * fragment's dataList, then sends that list to the handler, which builds a new adapter from it.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * 按关键词从第一页重新请求，结果交给handler（what 0）
 */
class HaiTaoRefreshThread extends Thread{

	final SearchViewHaiTaoFragment fragment;
	HaiTaoRefreshThread(SearchViewHaiTaoFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void run() {
		Message msg = Message.obtain();
		// Page is reset before the request, so the next load-more asks for page 2 even if this
		// request times out.
		fragment.page = 1;
		ArrayList<InfoListModel> list = ApplicationUtil.getListData(1, fragment.pageSize,
				fragment.requestType, fragment.sourceType, fragment.sortType, "", "", fragment.keyword, fragment.viewType);
		// A timeout (arg1 3) keeps the old list; null means no results.
		if (list != null && list.size() == 1 && list.get(0).isIstimeout()) {
			msg.arg1 = 3;
		} else {
			fragment.dataList = list;
		}
		// The message carries the fragment's list rather than the local one, so after a timeout it
		// holds the previous results.
		msg.obj = fragment.dataList;
		msg.what = 0;
		fragment.handler.sendMessage(msg);
	}

}
