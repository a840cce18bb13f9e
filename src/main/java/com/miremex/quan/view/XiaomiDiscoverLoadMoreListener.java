/*
 * Requests the next page of discover items through appDataHelper; the reply goes to the fragment's
 * handler. pageSize and the filter fields are read at call time, so a change to sortType or
 * categoryId applies to the next page requested.
 */
package com.miremex.quan.view;

import com.miremex.quan.widget.MyListViewdis;

class XiaomiDiscoverLoadMoreListener implements MyListViewdis.OnLoadMoreListener {
	final DiscoverFragmentForXiaomi fragment;

	XiaomiDiscoverLoadMoreListener(DiscoverFragmentForXiaomi fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(MyListViewdis view) {
		// Pre-increment: the page number advances before the request, e.g. 1 becomes 2. A failed
		// request steps it back (DiscoverMessageHandler, 4).
		fragment.appDataHelper.getLoadMoreInfoListData(++fragment.pageIndex,
				fragment.pageSize, fragment.sortType, fragment.categoryId,
				fragment.listType, fragment.catUrl, fragment.extraUrl, "",
				fragment.mallUrl, fragment.dataType, fragment.handler);

	}
}
