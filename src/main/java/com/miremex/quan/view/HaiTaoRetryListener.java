/*
 * Handles a click on the HaiTao search error layout by restarting the pull-to-refresh, whose
 * listener performs the reload.
 */
package com.miremex.quan.view;

import android.view.View;

/**
 * 重新加载数据的事件监听
 */
class HaiTaoRetryListener implements View.OnClickListener{

	final SearchViewHaiTaoFragment fragment;
	HaiTaoRetryListener(SearchViewHaiTaoFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// Hides the error layout before the pull-to-refresh starts again.
		fragment.errorLayout.setVisibility(View.GONE);
		fragment.refreshView.startRefresh();
	}

}
