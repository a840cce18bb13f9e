/*
 * Scrolls the fragment's list back to its first row when the bound view is clicked, by selecting
 * position 0.
 */
package com.miremex.quan.view;

import android.view.View;

/**
 * 移动到列表顶部
 */
class RecommendBackToTopClickListener implements View.OnClickListener{

	final RecommendFragment fragment;
	RecommendBackToTopClickListener(RecommendFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.listView.setSelection(0);
	}

}
