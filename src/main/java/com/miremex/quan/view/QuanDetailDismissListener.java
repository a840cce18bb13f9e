/*
 * Dialog button handler that just dismisses the dialog, leaving the detail activity's state
 * unchanged.
 */
package com.miremex.quan.view;

import android.content.DialogInterface;

class QuanDetailDismissListener implements DialogInterface.OnClickListener {
	final QuanDetailActivity activity;
	QuanDetailDismissListener(QuanDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();

	}

}
