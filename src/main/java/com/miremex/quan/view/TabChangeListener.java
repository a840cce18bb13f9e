/*
 * Keeps the activity's current tab index in step with the selection. A tab that is already built
 * is reloaded when its keyword differs from the one stored in the app utility.
 */
package com.miremex.quan.view;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.miremex.quan.adapter.FragmentTabAdapter;

/**
 * 切换搜索结果标签页：之后的搜索交给这一页；它显示的若不是最近一次搜索的关键词，就按新关键词重新加载
 */
class TabChangeListener extends FragmentTabAdapter.OnTabSelectedListener {

	final SearchActivity activity;
	TabChangeListener(SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTabSelected(RadioGroup group, int checkedId, int index) {
		// Set before the early return, so later searches target this tab even while it has no view
		// yet.
		activity.currentTab = index;
		Fragment fragment = activity.fragments.get(index);
		// A tab shown for the first time reads the keyword itself when its view is made.
		if (fragment.getView() == null) {
			return;
		}
		String keyword = activity.getAppUtil().getSearchKeyWord();
		// Indexes 0 and 1 map to the recommend and haitao fragments; any other index is read as
		// the discover fragment.
		String shown = index == 0 ? ((SearchViewRecommendFragment) fragment).keyword
				: index == 1 ? ((SearchViewHaiTaoFragment) fragment).keyword
						: ((SearchViewDiscoverFragment) fragment).keyword;
		if (!keyword.equals(shown)) {
			activity.search(keyword);
		}
	}

}
