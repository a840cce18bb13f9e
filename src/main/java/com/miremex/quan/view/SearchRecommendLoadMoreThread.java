package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.ApplicationUtil;
import com.miremex.quan.util.DebugUtil;

import java.util.ArrayList;

/**
 * 向服务器请求数据信息  加载更多信息
 */
class SearchRecommendLoadMoreThread extends Thread{

	final SearchViewRecommendFragment fragment;
	SearchRecommendLoadMoreThread(SearchViewRecommendFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void run() {
		super.run();
		DebugUtil.e("LoadMoreThread", Thread.currentThread().getName()+" ");
		Message msg = Message.obtain();
		// The page advances before the request; a timeout rolls it back, so the next load asks for it again.
		int nextPage = fragment.page + 1;
		fragment.page = nextPage;
		ArrayList<InfoListModel> list = ApplicationUtil.getListData(nextPage, fragment.pageSize,
				fragment.requestType, fragment.sourceType, fragment.sortType, "", "", fragment.keyword, fragment.viewType);	
		if (list != null) {
			if(list.size()==1 && list.get(0).isIstimeout()){
				msg.arg2 = 4;
				fragment.page = nextPage - 1;
			}
		
			else{
				// A short page marks the end. For example, 7 rows with pageSize 20 sets arg2 5,
				// and the handler still appends the rows.
				if(list.size()<fragment.pageSize 
						&& !list.get(0).isIstimeout()){	
					msg.arg2 = 5;
				}
				// The page goes to the handler, which adds it to the adapter's list on the main thread.
				msg.obj = list;
			}
			
			// what comes from loadMessageType, so the caller decides how the handler reads the
			// result.
			msg.what = fragment.loadMessageType;
		}else{
			// A null result is treated as the end of data, not as a network error.
			msg.arg2 = 5;
			msg.what = fragment.loadMessageType;
		}
		
		fragment.handler.sendMessage(msg);
	}
	
}
