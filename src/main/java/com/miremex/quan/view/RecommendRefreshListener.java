/*
 * Handles pull-to-refresh on the recommend list. With a network it hides the error layout, resets
 * the list's load-more state and asks the fragment to refresh; otherwise it flags a timeout retry
 * and sends message 3 to the fragment's data handler.
 */
package com.miremex.quan.view;

import android.os.Message;
import android.view.View;

import com.miremex.quan.util.NetUtil;
import com.miremex.quan.widget.PullToRefreshViewhai;

/**
 * 进行下拉刷新的方法
 */
class RecommendRefreshListener implements PullToRefreshViewhai.OnRefreshListener{

	final RecommendFragment fragment;
	RecommendRefreshListener(RecommendFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void onRefresh(PullToRefreshViewhai view) {
		fragment.tipsText.setVisibility(View.GONE);
		if (NetUtil.isNetworkAvailable(fragment.getActivity())) {
			fragment.listView.setLoadingMore(false);
			fragment.errorLayout.setVisibility(View.GONE);
			fragment.listView.showHint();
			fragment.refreshList();
			// The retry flag is cleared only on the path that actually starts a refresh.
			fragment.config.setRecTimeoutRetry(false);
		} else {
			fragment.config.setRecTimeoutRetry(true);
			Message msg = fragment.dataHandler.obtainMessage();
			msg.what = 3;
			fragment.dataHandler.sendMessage(msg);

		}
	}

}
