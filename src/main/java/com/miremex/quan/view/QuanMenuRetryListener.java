/*
 * Retry for the mall menu: it re-requests the coupon mall list with fixed arguments and sends the
 * reply to the fragment's dataHandler.
 */
package com.miremex.quan.view;

import android.view.View;

class QuanMenuRetryListener implements View.OnClickListener {
	final QuanMenuFragment fragment;
	QuanMenuRetryListener(QuanMenuFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View arg0) {
		
		fragment.dataHelper.getCouponMallListData(1, "", 0, fragment.dataHandler);
	}
}
