/*
 * Starts a search from the base search screen. Input that is empty after trimming only shows a
 * toast; otherwise the history is saved and shown before the search begins.
 */
package com.miremex.quan.view;

import android.view.View;

import com.miremex.quan.util.UIHelper;

/**
 * 搜索按钮：关键词存入搜索历史，打开搜索结果
 */
class SearchBaseClickListener implements View.OnClickListener {

	final SearchBaseActivity activity;
	SearchBaseClickListener(SearchBaseActivity activity) {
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
		// Lets the history list show the new entry right away.
		activity.historyAdapter.notifyDataSetChanged();
		// The clear button appears because history is now non-empty.
		activity.clearBtn.setVisibility(View.VISIBLE);
		activity.startSearch(keyword);
	}

}
