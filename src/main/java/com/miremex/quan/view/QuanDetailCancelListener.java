/*
 * Dialog button handler that only dismisses the dialog it was attached to; it does nothing else.
 */
package com.miremex.quan.view;

import android.content.DialogInterface;

class QuanDetailCancelListener implements DialogInterface.OnClickListener {
	final QuanDetailActivity activity;
	QuanDetailCancelListener(QuanDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

	}

}
