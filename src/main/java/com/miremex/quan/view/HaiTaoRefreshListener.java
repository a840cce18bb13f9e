/*
 * Handles a pull-to-refresh on the fragment's list. With a network, it resets paging to page 1 and
 * requests fresh data through dataHelper, which replies to fragment.handler. Without one, it posts
 * message 3 to that handler and marks a timeout retry.
 */
package com.miremex.quan.view;

import android.os.Message;
import android.view.View;

import com.miremex.quan.util.NetUtil;
import com.miremex.quan.widget.PullToRefreshViewhai;

class HaiTaoRefreshListener implements PullToRefreshViewhai.OnRefreshListener {
	final HaiTaoFragment fragment;

	HaiTaoRefreshListener(HaiTaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(final PullToRefreshViewhai view) {
		fragment.tipsView.setVisibility(View.GONE);
		// The tips view is hidden first on both paths.
		if (NetUtil.isNetworkAvailable(fragment.getActivity())) {
			fragment.listView.setLoadingMore(false);
			fragment.listView.showHint();
			// The next load-more asks for page 2 again.
			fragment.pageIndex = 1;
			fragment.dataHelper.getRefreshInfoListData(1,
					fragment.pageSize, fragment.prefetchCount,
					fragment.filterIndex, fragment.currentSort,
					fragment.categoryUrl, fragment.brightUrl, "",
					fragment.searchKey, fragment.dateFilter,
					fragment.handler);
			fragment.config.setHaiTimeoutRetry(false);

		} else {
			// No request is made offline; the handler gets what = 3 at once, and the retry flag is
			// set to true.
			Message delayedMessage = fragment.handler
					.obtainMessage();
			delayedMessage.what = 3;
			fragment.handler.sendMessage(delayedMessage);
			fragment.config.setHaiTimeoutRetry(true);
		}

	}
}
