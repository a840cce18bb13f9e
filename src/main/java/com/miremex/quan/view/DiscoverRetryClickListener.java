/*
 * Tapping the network-error layout restarts the pull-to-refresh, the same entry point that
 * applyFilter uses.
 */
package com.miremex.quan.view;

import android.view.View;

class DiscoverRetryClickListener implements View.OnClickListener {

	final DiscoverFragment fragment;

	DiscoverRetryClickListener(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.pullRefreshView.startRefresh();
	}
}
