/*
 * Runs when the HaiTao list is pulled down. It hides the no-results tips, then queues
 * refreshThread on the shared pool, or without a network sends the handler the same message a
 * timed-out refresh would.
 */
package com.miremex.quan.view;

import android.os.Message;
import android.view.View;

import com.miremex.quan.util.NetUtil;
import com.miremex.quan.widget.PullToRefreshViewhai;

/**
 * Pull-to-refresh that reloads through the pool when a network is available.
 */
class SearchHaiTaoRefreshListener implements PullToRefreshViewhai.OnRefreshListener{

	final SearchViewHaiTaoFragment fragment;
	SearchHaiTaoRefreshListener(SearchViewHaiTaoFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void onRefresh(PullToRefreshViewhai view) {
		fragment.tipsView.setVisibility(View.GONE);
		if (NetUtil.isNetworkAvailable(fragment.getActivity())) {
			// The load-more state is cleared and the footer reset before the reload is queued.
			fragment.listView.setLoadingMore(false);
			fragment.listView.showHint();
			SearchViewHaiTaoFragment.pool.execute(fragment.refreshThread);
		} else {
			// When offline, no load starts; the handler gets what 0 with arg1 3 instead.
			Message msg = fragment.handler.obtainMessage();
			msg.arg1 = 3;
			msg.what = 0;
			fragment.handler.sendMessage(msg);

		}

	}

}
