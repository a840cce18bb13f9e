/*
 * Connects the Recommend list's pull-up callback to the fragment's loader. The pool is static, so
 * every fragment of that class shares it, and the same loadMoreThread object is queued on every
 * call.
 */
package com.miremex.quan.view;

import com.miremex.quan.widget.MyListViewrec;

/**
 * Load-more callback for the search recommendation list; each call queues one run of the
 * fragment's loadMoreThread.
 */
class SearchRecommendLoadMoreListener implements MyListViewrec.MyListViewrecListener
{

	final SearchViewRecommendFragment fragment;

	SearchRecommendLoadMoreListener(SearchViewRecommendFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onLoadMore(MyListViewrec listView)
	{
		// The flag must be set before the task is queued so the thread reads 1 when it runs.
		fragment.loadMessageType = 1;
		SearchViewRecommendFragment.pool.execute(fragment.loadMoreThread);
	}
}
