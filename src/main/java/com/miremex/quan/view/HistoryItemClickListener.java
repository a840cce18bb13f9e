/*
 * Reruns a past search when a history row is tapped, and writes the keyword back into the search
 * box so the field matches.
 */
package com.miremex.quan.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击一条搜索历史：用它再搜索一次
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final SearchBaseActivity activity;
	HistoryItemClickListener(SearchBaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position is used directly as the history index, so the list must show history in the
		// same order.
		String keyword = activity.history.get(position);
		activity.searchEt.setText(keyword);
		activity.startSearch(keyword);
	}

}
