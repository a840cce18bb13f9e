package com.miremex.quan.view;

import android.os.Message;
import android.view.View;

import com.miremex.quan.util.NetUtil;
import com.miremex.quan.widget.PullToRefreshView;

class SearchRecommendPullListener
	implements PullToRefreshView.OnHeaderRefreshListener
{

	final SearchViewRecommendFragment fragment;

	SearchRecommendPullListener(SearchViewRecommendFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onHeaderRefresh(PullToRefreshView view)
	{
		// The tips view is hidden on every pull, online or not.
		fragment.tipsView.setVisibility(View.GONE);
		if (!NetUtil.isNetworkAvailable(fragment.getActivity()))
		{
			// No network: let the handler show the offline state
			Message message = fragment.handler.obtainMessage();
			// The handler reads what 0 with arg1 3 as the offline case; no load is queued.
			message.arg1 = 3;
			message.what = 0;
			fragment.handler.sendMessage(message);
			return;
		} else
		{
			// The list's load-more state is reset first so its footer is not left in a loading
			// state while the full reload runs.
			fragment.listView.setLoading(false);
			fragment.listView.onLoadComplete();
			SearchViewRecommendFragment.pool.execute(fragment.refreshThread);
			return;
		}
	}
}
