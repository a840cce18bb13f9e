/*
 * Click listener that closes the held ImageZoomDialog through its finish() method on any click.
 */
package com.miremex.quan.view;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
	final ImageZoomDialog dialog;

	CloseDialogClickListener(ImageZoomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.finish();

	}

}
