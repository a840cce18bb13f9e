/*
 * Wipes the search history both on disk, under the search_history cache key, and in memory, then
 * refreshes the list and hides the clear button.
 */
package com.miremex.quan.view;

import android.view.View;

/**
 * 清空搜索历史
 */
class ClearHistoryListener implements View.OnClickListener {

	final SearchBaseActivity activity;
	ClearHistoryListener(SearchBaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.cache.remove("search_history");
		activity.history = null;
		activity.historyAdapter.notifyDataSetChanged();
		activity.clearBtn.setVisibility(View.GONE);
	}

}
