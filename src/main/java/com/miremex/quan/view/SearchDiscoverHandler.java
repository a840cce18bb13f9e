/*
 * Applies worker results to the Discover tab's views on the handler's thread. The senders are the
 * refresh and load-more threads, the delay thread and the refresh listener's offline path. loading
 * records whether any list has been shown, which decides whether a failure hides the screen behind
 * the error layout.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.miremex.quan.adapter.BrightInfoListAdapter;
import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.UIHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 通过handler将线程中修改的数据传出：what 0 刷新，1 加载更多，2 开始刷新
 */
class SearchDiscoverHandler extends Handler{

	final SearchViewDiscoverFragment fragment;
	SearchDiscoverHandler(SearchViewDiscoverFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// A message for a fragment that has left its activity is dropped.
		if (fragment.getActivity() == null)
			return;
		// May be null: the offline message and a timed-out load-more carry no list.
		ArrayList<InfoListModel> list = (ArrayList<InfoListModel>) msg.obj;
		if (msg.what == 2) {
			fragment.refreshView.startRefresh();
		} else if (msg.what == 0) {
			if (msg.arg1 == 3) {
				// Timeout or offline: the error layout shows only when no list has loaded yet.
				UIHelper.ToastMessage(fragment.getActivity(), "貌似网络不给力");
				fragment.refreshView.finishRefresh();
				if (!fragment.loading) {
					fragment.errorLayout.setVisibility(View.VISIBLE);
				}
			} else if (list != null) {
				fragment.errorLayout.setVisibility(View.GONE);
				// This list is the object the refresh thread stored in dataList, which load-more
				// later appends to before notifying this same adapter.
				fragment.adapter = new BrightInfoListAdapter(fragment.getActivity(), list);
				fragment.listView.setAdapter(fragment.adapter);
				DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
				fragment.refreshView.setLastUpdateText("上次刷新：" + format.format(new Date()));
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.loading = true;
				// The floating label shows the first item's time, with its spaces turned into line
				// breaks; for example, "A B" shows as A above B.
				if (fragment.listView.getFloatingView() != null && list.size() > 0) {
					((TextView) fragment.listView.getFloatingView()).setText(list.get(0).getInfoTime().replace(" ", "\n"));
				}
			} else {
				// A null list from a successful request means no results, so the empty tips
				// replace the list.
				fragment.refreshView.finishRefresh();
				fragment.listView.setVisibility(View.GONE);
				fragment.tipsView.setVisibility(View.VISIBLE);
			}
			// Runs after every refresh outcome, including timeouts.
			fragment.listView.showIdleFooter();
		} else if (msg.what == 1) {
			if (msg.arg2 == 4) {
				UIHelper.ToastMessage(fragment.getActivity(), "貌似网络不给力");
			} else {
				if (list != null) {
					// On the end-of-results message the list may be null or short; whatever
					// arrived is still appended.
					fragment.dataList.addAll(list);
				}
				if (msg.arg2 == 5) {
					UIHelper.ToastMessage(fragment.getActivity(), "已加载全部信息");
					fragment.listView.showAllLoaded();
				}
				// 列表过长时移除最前面的一页
				if (fragment.dataList.size() > 5000) {
					// Drops the first pageSize items, one remove(0) at a time. For example, with
					// pageSize 20 and 5010 items, 20 go, leaving 4990.
					for (int i = 0; i < fragment.pageSize; i++) {
						fragment.dataList.remove(0);
					}
				}
				// Needed because dataList was changed in place rather than given to a new adapter.
				fragment.adapter.notifyDataSetChanged();
			}
			// The end of results keeps its footer; any other outcome makes the footer idle again.
			if (msg.arg2 != 5) {
				fragment.listView.showIdleFooter();
			}
		}
	}

}
