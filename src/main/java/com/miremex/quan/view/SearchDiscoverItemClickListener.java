/*
 * Opens the detail page for a tapped Discover result through the static detail builder in
 * SearchRecommendItemClickListener, or shows a toast when no data has loaded.
 */
package com.miremex.quan.view;

import android.view.View;
import android.widget.AdapterView;

import com.miremex.quan.util.UIHelper;

/**
 * 点击某一条的事件：打开详情
 */
class SearchDiscoverItemClickListener implements AdapterView.OnItemClickListener{

	final SearchViewDiscoverFragment fragment;
	SearchDiscoverItemClickListener(SearchViewDiscoverFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on the list's footer row are ignored.
		if (view != fragment.listView.getFooterView()) {
			// A null or empty list means nothing has loaded yet, so a retry hint is shown instead.
			if (fragment.dataList != null && fragment.dataList.size() > 0) {
				// collectcount is always 1 here, as in the HaiTao tab.
				fragment.startActivity(SearchRecommendItemClickListener.detail(fragment.getActivity(), fragment.dataList.get(position), 1));
			} else {
				UIHelper.ToastMessage(fragment.getActivity(), "网络不给力,请刷新重试");
			}
			// Clears the list's loading state whether or not a page was opened.
			fragment.listView.setLoading(false);
		}
	}

}
