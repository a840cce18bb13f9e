/*
 * Marks the review activity as busy whenever the list asks for more, then hands the fetch to a
 * worker.
 */
package com.miremex.quan.view;

import com.miremex.quan.widget.MyListViewdis;

/**
 * Each load-more callback queues the shared reviewThread on the activity's pool.
 */
class ReviewLoadMoreListener implements MyListViewdis.OnLoadMoreListener {

	final ReviewActivity activity;

	ReviewLoadMoreListener(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(MyListViewdis list) {
		// Set before queueing, so the flag is already true when the worker starts.
		activity.isLoading = true;
		activity.executor.execute(activity.reviewThread);
	}
}
