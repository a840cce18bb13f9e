/*
 * Implements both AbsListView.OnScrollListener callbacks with empty bodies, and never reads the
 * activity reference it stores.
 */
package com.miremex.quan.view;

import android.widget.AbsListView;

/**
 * Registered on the review list, which passes its scroll events on to it (see
 * MyListViewdis.setOnScrollListener); it does nothing with them.
 */
class ReviewScrollListener implements AbsListView.OnScrollListener {

	final ReviewActivity activity;

	ReviewScrollListener(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
