package com.miremex.quan.view;

import android.view.View;

class QuanFragmentScrollListener implements View.OnClickListener {

	final QuanFragment fragment;
	QuanFragmentScrollListener(QuanFragment quanFragment){
		fragment = quanFragment;
	}
	@Override
	public void onClick(View arg0) {
		// Skips the banner header row, when there is one, and shows the first coupon.
		fragment.listView.setSelection(fragment.listView.getHeaderViewsCount());

	}
}
