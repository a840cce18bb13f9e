package com.miremex.quan.view;

import android.view.View;

/**
 * 移动到列表顶部
 */
class ScrollToTopListener implements View.OnClickListener{

	final SearchViewDiscoverFragment fragment;
	ScrollToTopListener(SearchViewDiscoverFragment searchviewdiscoverfragment){
		
		fragment = searchviewdiscoverfragment;
	}
	@Override
	public void onClick(View v) {
		fragment.listView.setSelection(0);
	}

}
