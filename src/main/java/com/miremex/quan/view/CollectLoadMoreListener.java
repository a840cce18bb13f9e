/*
 * When the list asks for more rows, runs the activity's loadMoreThread on its pool, keeping the
 * page fetch off the UI thread.
 */
package com.miremex.quan.view;

import com.miremex.quan.widget.MyListViewrec;

class CollectLoadMoreListener
	implements MyListViewrec.MyListViewrecListener
{

	final ShoucangActivity activity;

	CollectLoadMoreListener(ShoucangActivity activity)
	{
		this.activity = activity;
	}

	public void onLoadMore(MyListViewrec mylistviewrec)
	{
		activity.pool.execute(activity.loadMoreThread);
	}
}
