/*
 * Pull-to-refresh handler for the discover list. It hides the tips text, then either asks
 * appDataHelper for page 1 with the fragment's filters, or, when offline, reports through the
 * handler and marks a timeout retry in configUtil.
 */
package com.miremex.quan.view;

import android.os.Message;
import android.view.View;

import com.miremex.quan.util.NetUtil;
import com.miremex.quan.widget.PullToRefreshViewdis;

class XiaomiDiscoverRefreshListener implements PullToRefreshViewdis.OnRefreshListener {
	final DiscoverFragmentForXiaomi fragment;

	XiaomiDiscoverRefreshListener(DiscoverFragmentForXiaomi fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshViewdis view) {
		this.fragment.tipsText.setVisibility(View.GONE);
		// Online: reset to page 1 so the next load-more asks for page 2, clear the timeout-retry
		// flag and hide the error layout. Offline: post message 3 to the fragment's handler and
		// set the retry flag.
		if (NetUtil.isNetworkAvailable(this.fragment.getActivity())) {
			// The list is marked loading and its footer reset before page 1 is requested.
			this.fragment.listView.setLoading(true);
			this.fragment.listView.showIdleFooter();
			this.fragment.pageIndex = 1;

			// Page 1 is passed literally, matching the pageIndex just set.
			this.fragment.appDataHelper.getRefreshInfoListData(1,
					this.fragment.pageSize, this.fragment.sortType,
					this.fragment.categoryId, this.fragment.listType,
					this.fragment.catUrl, this.fragment.extraUrl, "",
					this.fragment.mallUrl, this.fragment.dataType,
					this.fragment.handler);
			this.fragment.configUtil.setDisTimeoutRetry(false);
			this.fragment.errorLayout.setVisibility(View.GONE);

		} else {
			// Handling of code 3 is left to the fragment's handler; the flag set after it records
			// the failed attempt.
			Message msg3 = this.fragment.handler.obtainMessage();
			msg3.what = 3;
			this.fragment.handler.sendMessage(msg3);
			this.fragment.configUtil.setDisTimeoutRetry(true);
		}

	}
}
