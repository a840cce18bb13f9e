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
 * Runs on the thread whose Looper created it. Codes: 1 nothing found, 2 start refresh, 3 first load
 * failed, 4 load more failed, 5 no more pages, 11 first page arrived, 12 next page arrived.
 */
class HaiTaoHandler extends Handler {
	private final HaiTaoFragment fragment;

	HaiTaoHandler( HaiTaoFragment haiTaoFragment) {
		fragment = haiTaoFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 2:
			fragment.refreshView.startRefresh();
			fragment.config.setHaiShouldRefresh(false);
			break;
		case 3:
			UIHelper.ToastMessage(fragment.getActivity(), "貌似网络不给力");

			fragment.refreshView.onRefreshFailed();
			if (!fragment.isLoading) {
				// The error layout appears only before any page has loaded,
				// because case 11 sets isLoading to true.
				fragment.errorLayout.setVisibility(View.VISIBLE);
			}
			fragment.config.setHaiTimeoutRetry(true);
			fragment.listView.setLoadingMore(false);
			fragment.listView.showHint();
			break;
		case 4:
			UIHelper.ToastMessage(fragment.getActivity(), "貌似网络不给力");
			// The load-more listener advanced the page before asking; the next one asks for it again.
			fragment.pageIndex--;
			fragment.listView.showHint();
			fragment.listView.setLoadingMore(false);
			break;
		case 5:
			UIHelper.ToastMessage(fragment.getActivity(), "已加载全部信息");
			fragment.listView.showAllLoaded();
			fragment.listView.setLoadingMore(false);
			break;
		case 1:
		case 11:
			// msg.obj must be an ArrayList of InfoListModel. A null (always so for code 1) means
			// nothing was loaded, and the tips view is shown instead.
			fragment.cachedInfoList = (ArrayList<InfoListModel>) msg.obj;
			fragment.infoList = fragment.cachedInfoList;
			if (fragment.infoList != null) {
				fragment.errorLayout.setVisibility(View.GONE);
				fragment.adapter = new BrightInfoListAdapter(fragment.getActivity(),
						fragment.infoList);
				fragment.listView.setAdapter(fragment.adapter);
				// 刷新提示
				Date now = new Date();
				String str = DateFormat.getDateTimeInstance(DateFormat.SHORT,
						DateFormat.SHORT).format(now);
				fragment.refreshView.setLastUpdated("上次刷新：" + str);
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.isLoading = true;
				fragment.config.setHaiShouldRefresh(false);
				fragment.config.setHaiTimeoutRetry(false);
				// 设置刷新头部信息
				if (fragment.listView.getFloatView() != null)
					((TextView) fragment.listView.getFloatView())
							.setText(fragment.infoList.get(0)
									.getInfoTime().replace(" ", "\n"));

			} else {
				fragment.refreshView.onRefreshFailed();
				fragment.listView.setVisibility(View.GONE);
				fragment.tipsView.setVisibility(View.VISIBLE);
			}

			fragment.listView.setLoadingMore(false);
			fragment.listView.showHint();
			break;
		case 12:
			fragment.cachedInfoList = (ArrayList<InfoListModel>) msg.obj;
			// Appends to the list and adapter created in case 11, so a code 11 must come before
			// any code 12.
			fragment.infoList.addAll(fragment.cachedInfoList);
			// drop the oldest page once the list grows too large
			if (fragment.infoList != null && fragment.infoList.size() > 1000) {
				// For example, 1005 items with a pageSize of 10 drop to 995.
				for (int i = 0; i < fragment.pageSize; i++)
					fragment.infoList.remove(0);
			}
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.showHint();
			fragment.listView.setLoadingMore(false);
			break;

		default:
			break;
		}
	}
}
