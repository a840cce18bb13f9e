/*
 * Handles pull-up on the HaiTao list by queueing the fragment's single loadMoreThread object on
 * the static pool.
 */
package com.miremex.quan.view;

import com.miremex.quan.widget.MyListViewhai;

/**
 * 上拉刷新的方法监听
 */
class SearchHaiTaoLoadMoreListener implements MyListViewhai.OnLoadMoreListener{

	final SearchViewHaiTaoFragment fragment;
	SearchHaiTaoLoadMoreListener(SearchViewHaiTaoFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void onLoadMore(MyListViewhai listView) {
		// Set before the task is queued on the shared pool, so the load sees type 1.
		fragment.loadMessageType=1;
		// The task copies loadMessageType into msg.what, and the handler treats 1 as a load-more.
		SearchViewHaiTaoFragment.pool.execute(fragment.loadMoreThread);
	}

}
