/*
 * Pull-down handler for the refresh view: it logs the event and asks the fragment to refresh its
 * coupon list.
 */
package com.miremex.quan.view;

import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.widget.PullToRefreshView;

class QuanFragmentHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {

	final QuanFragment fragment;
	QuanFragmentHeaderRefreshListener(QuanFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		DebugUtil.i("QuanFragment", "OnHeaderRefresh");
		fragment.refreshList();
	}
}
