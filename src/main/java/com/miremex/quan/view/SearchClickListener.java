/*
 * Runs a new search from the results screen. Input that is empty after trimming only shows a
 * toast; otherwise the keyword is saved and shared, and the current tab reloads with it.
 */
package com.miremex.quan.view;

import android.view.View;

import com.miremex.quan.util.UIHelper;

/**
 * 搜索按钮：关键词存入搜索历史，当前标签页按它重新加载
 */
class SearchClickListener implements View.OnClickListener {

	final SearchActivity activity;
	SearchClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String keyword = activity.searchEt.getText().toString().trim();
		if (keyword.equals("")) {
			UIHelper.ToastMessage(activity, "请输入搜索关键词");
			return;
		}
		activity.saveHistory(keyword);
		// The other tabs read it when they are shown next.
		activity.getAppUtil().setSearchKeyWord(keyword);
		// Runs after the keyword is saved and shared.
		activity.search(keyword);
	}

}
