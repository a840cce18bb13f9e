/*
 * Each call first increments the fragment's pageIndex, then passes it together with the fragment's
 * current sort, category, list type and URL filters to AppDataHelper, which reports through the
 * fragment's handler.
 */
package com.miremex.quan.view;

import com.miremex.quan.widget.MultiColumnPullToRefreshListView;

// Requests the next page of the discover list.
class DiscoverLoadMoreListener implements MultiColumnPullToRefreshListView.OnLoadMoreListener {

	final DiscoverFragment fragment;

	DiscoverLoadMoreListener(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(MultiColumnPullToRefreshListView view) {
		fragment.appDataHelper
				.getLoadMoreInfoListData(++fragment.pageIndex,
						fragment.pageSize, fragment.sortType,
						fragment.categoryId, fragment.listType,
						fragment.catUrl, fragment.extraUrl, "",
						fragment.mallUrl, fragment.dataType, fragment.handler);
	}
}
