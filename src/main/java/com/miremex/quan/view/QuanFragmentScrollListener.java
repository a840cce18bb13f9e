package com.miremex.quan.view;

import android.view.View;

class QuanFragmentScrollListener implements View.OnClickListener {

	final QuanFragment fragment;
	QuanFragmentScrollListener(QuanFragment quanFragment){
		fragment = quanFragment;
	}
	@Override
	public void onClick(View arg0) {
		// Position 1 skips the header row and shows the first coupon.
		fragment.listView.setSelection(1);

	}
}
