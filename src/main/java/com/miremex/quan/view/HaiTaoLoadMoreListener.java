package com.miremex.quan.view;

import com.miremex.quan.widget.MyListViewhai;

class HaiTaoLoadMoreListener implements MyListViewhai.OnLoadMoreListener {
	final HaiTaoFragment fragment;

	HaiTaoLoadMoreListener(HaiTaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(MyListViewhai view) {
		// Pre-increments pageIndex, so the request asks for the next page and the field keeps that
		// page number; a failed request steps it back (HaiTaoHandler, 4).
		fragment.dataHelper
		.getLoadMoreInfoListData(++fragment.pageIndex,
				fragment.pageSize,
				fragment.prefetchCount,
				fragment.filterIndex,
				fragment.currentSort,
				fragment.categoryUrl,
				fragment.brightUrl,
				"", fragment.searchKey, fragment.dateFilter,
				fragment.handler);
	}
}
