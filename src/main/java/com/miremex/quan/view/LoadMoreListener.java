/*
 * Each pull-up on the Discover list queues the fragment's single loadMoreThread object on the
 * static pool, which runs it as a plain Runnable.
 */
package com.miremex.quan.view;

import com.miremex.quan.widget.MyListViewdis;

/**
 * 上拉加载更多的监听
 */
class LoadMoreListener implements MyListViewdis.OnLoadMoreListener{

	final SearchViewDiscoverFragment fragment;
	LoadMoreListener(SearchViewDiscoverFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void onLoadMore(MyListViewdis listView) {
		SearchViewDiscoverFragment.pool.execute(fragment.loadMoreThread);
	}

}
