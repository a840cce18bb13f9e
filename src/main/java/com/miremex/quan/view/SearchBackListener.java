/*
 * The activity is unregistered from appManager and then finished on a single click, with no
 * confirmation.
 */
package com.miremex.quan.view;

import android.view.View;

/**
 * 返回按钮：注销并关闭搜索结果页
 */
class SearchBackListener implements View.OnClickListener {

	final SearchActivity activity;
	SearchBackListener(SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.appManager.unregister(activity);
		activity.finish();
	}

}
