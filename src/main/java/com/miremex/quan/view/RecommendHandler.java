/*
 * Applies RecommendFragment's load results by what code. Code 1 means no data: it hides the list,
 * shows the tip text and stamps the refresh time. Codes 3 and 4 are timeouts for a first load and
 * a load-more, 5 means everything is loaded, 11 installs the first page as a new adapter, and 12
 * appends another page.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.quan.adapter.InfoListAdapter2;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.UIHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

class RecommendHandler extends Handler {

	final RecommendFragment fragment;

	RecommendHandler(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// 表示无数据
			fragment.listView.setVisibility(View.GONE);// 移除listview
			fragment.tipsText.setVisibility(View.VISIBLE);// 显示无数据文字
			DateFormat sdf = DateFormat
					.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
			Date date = new Date();
			String dateFormat = sdf.format(date);
			fragment.refreshView.setRefreshTime("上次刷新：" + dateFormat);
			break;
		case 3:
			// 表示连接超时
			UIHelper.ToastMessage(fragment.getActivity(), "貌似网络不给力");
			fragment.refreshView.stopRefresh();
			// loading becomes true once a first page arrives in case 11, so the error layout
			// appears only when nothing has been shown yet.
			if (!fragment.loading) {
				// 如果没有加载过搜索结果
				fragment.errorLayout.setVisibility(View.VISIBLE);
			}
			// The retry flag stays set until a first page succeeds, and case 11 then clears it.
			fragment.config.setRecTimeoutRetry(true);
			break;
		case 4:
			// 表示连接超时
			UIHelper.ToastMessage(fragment.getActivity(), "貌似网络不给力");
			// loadMoreList advanced the page before asking; the next load-more asks for it again.
			fragment.pageIndex--;
			fragment.listView.showHint();
			break;
		case 5:
			// 表示加载完毕
			UIHelper.ToastMessage(fragment.getActivity(), "已加载全部信息");
			fragment.listView.showAllLoaded();
			DebugUtil.i("RecommendFragment", "nomore");
			fragment.listView.setLoadingMore(false);
			break;
		case 11:
			// 表示首次加载完成
			fragment.cachedInfoList = (ArrayList) msg.obj;
			// infoList is the very list passed in obj, so later appends in case 12 go into it and
			// the adapter sees them.
			fragment.infoList = fragment.cachedInfoList;
			fragment.loading = true;
			fragment.adapter = new InfoListAdapter2(fragment.getActivity(),
					fragment.infoList);
			fragment.listView.setAdapter(fragment.adapter);
			DateFormat sdf1 = DateFormat
					.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
			Date date1 = new Date();
			String dateFormat1 = sdf1.format(date1);
			fragment.refreshView.setRefreshTime("上次刷新：" + dateFormat1);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.config.setRecShouldRefresh(false);
			fragment.config.setRecTimeoutRetry(false);
			break;
		case 12:
			fragment.cachedInfoList = (ArrayList) msg.obj;
			fragment.infoList.addAll(fragment.cachedInfoList);
			// Once the total passes 5000, pageSize items are dropped from the front. For example,
			// 5010 entries with pageSize 20 leave 4990.
			if (fragment.infoList != null && fragment.infoList.size() > 5000) {// 超过5000条时清除最前面的一页
				for (int i = 0; i < fragment.pageSize; i++) {
					fragment.infoList.remove(0);
				}
			}
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.setLoadingMore(false);
			fragment.listView.showHint();
			break;

		default:
			break;
		}
	}

}
