/*
 * Bridges the list's load-more callback to the fragment's loadMoreList, which requests the next
 * page.
 */
package com.miremex.quan.view;

import com.miremex.quan.widget.MyListViewrec;

class QuanFragmentLoadMoreListener implements MyListViewrec.MyListViewrecListener {
	final QuanFragment fragment;
	QuanFragmentLoadMoreListener(QuanFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onLoadMore(MyListViewrec listView) {
		fragment.loadMoreList();
	}
}
