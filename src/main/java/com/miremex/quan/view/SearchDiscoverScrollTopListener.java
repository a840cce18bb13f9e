/*
 * Click handler that jumps the Discover list straight to its first row with setSelection(0), with
 * no scrolling animation.
 */
package com.miremex.quan.view;

import android.view.View;

/**
 * 移动到列表顶部
 */
class SearchDiscoverScrollTopListener implements View.OnClickListener{

	final SearchViewDiscoverFragment fragment;
	SearchDiscoverScrollTopListener(SearchViewDiscoverFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.listView.setSelection(0);
	}

}
