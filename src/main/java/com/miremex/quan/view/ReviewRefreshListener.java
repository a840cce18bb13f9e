package com.miremex.quan.view;

import com.miremex.quan.widget.MyListViewdis;

/**
 * Each load-more callback queues the shared reviewThread on the activity's pool.
 */
class ReviewRefreshListener implements MyListViewdis.OnLoadMoreListener {

	final ReviewActivity activity;

	ReviewRefreshListener(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(MyListViewdis list) {
		activity.isLoading = true;
		activity.executor.execute(activity.reviewThread);
	}
}
