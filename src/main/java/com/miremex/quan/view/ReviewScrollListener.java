package com.miremex.quan.view;

import android.widget.AbsListView;

/**
 * Registered on the review list, which keeps itself as its only scroll listener (see
 * MyListViewdis.setOnScrollListener), so it never gets events.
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
