/*
 * Scroll-to-top button for the HaiTao results list; it moves the listView of the fragment it is
 * bound to.
 */
package com.miremex.quan.view;

import android.view.View;

/**
 * 移动到列表顶部
 */
class SearchHaiTaoScrollTopListener implements View.OnClickListener{

	final SearchViewHaiTaoFragment fragment;
	SearchHaiTaoScrollTopListener(SearchViewHaiTaoFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		
		// Jumps straight to the first row, with no smooth scroll.
		fragment.listView.setSelection(0);
	}

}
