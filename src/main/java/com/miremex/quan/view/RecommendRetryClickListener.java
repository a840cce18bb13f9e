/*
 * Retries a failed load by starting the fragment's refresh view from code.
 */
package com.miremex.quan.view;

import android.view.View;

/**
 * 加载数据失败的点击事件
 */
class RecommendRetryClickListener implements View.OnClickListener{

	final RecommendFragment fragment;
	RecommendRetryClickListener(RecommendFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.refreshView.startRefresh();
	}

}
