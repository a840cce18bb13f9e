/*
 * On any click, scrolls the fragment's list back to its first row with setSelection(0).
 */
package com.miremex.quan.view;

import android.view.View;

class HaiTaoScrollTopListener implements View.OnClickListener {
	final HaiTaoFragment fragment;

	HaiTaoScrollTopListener(HaiTaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.listView.setSelection(0);
	}
}
