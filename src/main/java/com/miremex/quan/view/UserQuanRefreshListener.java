/*
 * Header-pull listener for the coupon list. refreshList's outcome reaches UserQuanHandler as 55,
 * 56 or 57, and each pull writes one debug log line.
 */
package com.miremex.quan.view;

import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.widget.PullToRefreshView;

class UserQuanRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {

	final UserQuanActivity activity;
	UserQuanRefreshListener(UserQuanActivity activity){
		this.activity = activity;
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		DebugUtil.i("UserQuanActivity", "OnHeaderRefresh");
		// A pull-down on the header reloads the list through refreshList.
		activity.refreshList();
	}
}
