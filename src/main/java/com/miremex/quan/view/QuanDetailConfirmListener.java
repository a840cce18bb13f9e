/*
 * Confirm button of the exchange dialog: it dismisses the dialog first, then asks the activity to
 * exchange the coupon.
 */
package com.miremex.quan.view;

import android.content.DialogInterface;

class QuanDetailConfirmListener implements DialogInterface.OnClickListener {
	final QuanDetailActivity activity;
	QuanDetailConfirmListener(QuanDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.exchangeQuan();

	}

}
