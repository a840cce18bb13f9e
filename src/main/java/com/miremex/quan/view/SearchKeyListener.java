/*
 * Makes Enter in the search box behave like the search button, using a new SearchClickListener
 * each time.
 */
package com.miremex.quan.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * 输入框的回车键：与搜索按钮相同
 */
class SearchKeyListener implements View.OnKeyListener {

	final SearchActivity activity;
	SearchKeyListener(SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_ENTER) {
			return false;
		}
		// The search runs once, when the key is released.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			new SearchClickListener(activity).onClick(v);
		}
		// Returning true for both down and up consumes Enter, so the box receives neither the key
		// nor its default action.
		return true;
	}

}
