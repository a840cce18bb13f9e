/*
 * Applies the results of DiscoverFragment's loads on the thread whose Looper it was created on,
 * keyed by msg.what, and writes directly to the fragment's fields. Code 11 replaces the list and
 * adapter with a fresh first page, and 12 appends another page. Codes 4 and 5 end a load-more,
 * with a network failure or with everything loaded. Code 10 starts a pull refresh, 3 shows the
 * network error and 1 only resets the footer. Any other code only logs.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.quan.adapter.InfoListAdapter;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.UIHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

class DiscoverHandler extends Handler {
	final DiscoverFragment fragment;
	
	DiscoverHandler(DiscoverFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		DebugUtil.w("DiscoverFragment", "setadapter");

		switch (msg.what) {
		case 1:
			fragment.waterfallListView.showIdleFooter();
			break;
		case 3:
			// 网络错误的状态处理
			fragment.showNetworkError();
			fragment.waterfallListView.showIdleFooter();
			break;
		case 4:
			UIHelper.ToastMessage(fragment.getActivity(), "貌似网络不给力");
			// The load-more listener advanced the page before asking; the next one asks for it again.
			fragment.pageIndex--;
			fragment.waterfallListView.setLoading(false);
			fragment.waterfallListView.showIdleFooter();
			break;
		case 5:
			UIHelper.ToastMessage(fragment.getActivity(), "全部信息已加载完");
			fragment.waterfallListView.setLoading(false);
			fragment.waterfallListView.showAllLoaded();
			break;
		case 10:
			fragment.pullRefreshView.startRefresh();
			fragment.configUtil.setDisShouldRefresh(false);
			break;

		case 11:
			fragment.infoListCache = (ArrayList) msg.obj;
			if (fragment.infoListCache != null) {
				fragment.infoList = fragment.infoListCache;
				fragment.errorLayout.setVisibility(View.GONE);
				fragment.waterfallAdapter = new InfoListAdapter(fragment.getActivity(), fragment.infoList);
				if (fragment.waterfallAdapter != null) {
					fragment.waterfallListView.setAdapter(fragment.waterfallAdapter);
					Date date = new Date();
					// The last-refresh label uses the short date and time format of the default
					// locale.
					String label = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date);
					fragment.pullRefreshView.finishRefresh("上次刷新：" + label);
					fragment.waterfallListView.setVisibility(View.VISIBLE);
					fragment.hasData = true;
					fragment.configUtil.setDisShouldRefresh(false);
					fragment.configUtil.setDisTimeoutRetry(false);
				} else {
					fragment.showNetworkError();
				}
			} else {
				fragment.showNetworkError();
			}
			fragment.waterfallListView.showIdleFooter();
			break;
		case 12:
			DebugUtil.i("DiscoverFragment", "正常加载");
			fragment.infoListCache = (ArrayList) msg.obj;

			if (fragment.infoListCache != null) {
				// This assumes an earlier code 11 set infoList and waterfallAdapter; this case
				// only extends them.
				fragment.infoList.addAll(fragment.infoListCache);
				// drop the oldest entries once the list grows too long
				if (fragment.infoList != null && fragment.infoList.size() > 1000) {
					for (int i = 0; i < fragment.pageSize; i++) {
						fragment.infoList.remove(0);
					}
				}
			}
			fragment.waterfallAdapter.notifyDataSetChanged();
			fragment.waterfallListView.setLoading(false);
			fragment.waterfallListView.showIdleFooter();
			break;
		}
	}
}
