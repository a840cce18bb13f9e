/*
 * Passes the list's load-more callback on to UserQuanActivity.loadMoreList, whose results
 * UserQuanHandler handles as 58 to 60.
 */
package com.miremex.quan.view;

import com.miremex.quan.widget.MyListViewrec;

class UserQuanLoadMoreListener implements MyListViewrec.MyListViewrecListener {
	final UserQuanActivity activity;
	UserQuanLoadMoreListener(UserQuanActivity activity){
		this.activity = activity;
	}
	@Override
	public void onLoadMore(MyListViewrec listView) {
		// Called by the list when it asks for more rows.
		activity.loadMoreList();
	}
}
