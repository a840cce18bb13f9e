/*
 * Loads the first page of search results on a worker thread and posts it to the fragment's handler
 * as message 0. The page counter is reset to 1 before the request.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.ApplicationUtil;
import com.miremex.quan.util.DebugUtil;

import java.util.ArrayList;

/**
 *初始化页码
 *如果响应时间过长,发送网络不好的消息
 *列表赋值
 *发送刷新之后的消息
 */
class SearchRecommendRefreshThread extends Thread{

	final SearchViewRecommendFragment fragment;
	SearchRecommendRefreshThread(SearchViewRecommendFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		fragment.page=1;
		if(fragment.dataList == null){
			fragment.dataList = new ArrayList<InfoListModel>();
		}
		
		DebugUtil.e("RefreshThread", Thread.currentThread().getName()+" ");
		
		
		ArrayList<InfoListModel> list = ApplicationUtil.getListData(fragment.page, fragment.pageSize,
				fragment.requestType, fragment.sourceType, fragment.sortType, "", "", fragment.keyword, fragment.viewType);	
		
		// A single-row list flagged as timed out sets arg1 3 and keeps the previous dataList.
		// Otherwise dataList is replaced, even by null, which the handler shows as the empty tips.
		if(list != null && list.size()==1 && list.get(0).isIstimeout() ){
			msg.arg1 = 3;
		}else{
			 fragment.dataList = list;
		}
		
		msg.obj = fragment.dataList;
		msg.what = 0;
		fragment.handler.sendMessage(msg);
	}
	
	
}
