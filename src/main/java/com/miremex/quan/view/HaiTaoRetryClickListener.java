/*
 * Retries the HaiTao fragment's load when its error view is tapped. Unlike the search-tab retry
 * listeners, it starts the refresh first and hides the error layout after.
 */
package com.miremex.quan.view;

import android.view.View;

class HaiTaoRetryClickListener implements View.OnClickListener {
	final HaiTaoFragment fragment;

	HaiTaoRetryClickListener(HaiTaoFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Tapping the error layout retries by starting a refresh and hiding the error view.
	 */
	@Override
	public void onClick(View v) {
		fragment.refreshView.startRefresh();
		fragment.errorLayout.setVisibility(View.GONE);
	}
}
