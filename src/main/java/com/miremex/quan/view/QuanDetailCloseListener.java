/*
 * Click handler that closes the coupon detail screen by finishing its activity.
 */
package com.miremex.quan.view;

import android.view.View;

class QuanDetailCloseListener implements View.OnClickListener {
	final QuanDetailActivity activity;
	QuanDetailCloseListener(QuanDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
