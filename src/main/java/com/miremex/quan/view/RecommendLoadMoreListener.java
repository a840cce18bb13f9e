/*
 * Forwards each load-more event from the custom list view to the fragment's loadMoreList, and
 * holds no state of its own.
 */
package com.miremex.quan.view;

import com.miremex.quan.widget.MyListViewhai;

/**
 * 加载更多数据的方法
 */
class RecommendLoadMoreListener implements MyListViewhai.OnLoadMoreListener{

	final RecommendFragment fragment;
	RecommendLoadMoreListener(RecommendFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void onLoadMore(MyListViewhai view) {
		fragment.loadMoreList();
	}

	
}
