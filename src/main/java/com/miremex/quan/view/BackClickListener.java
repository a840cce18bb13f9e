/*
 * Click listener that closes the given BackBnBaseActivity by calling its finish() on any click.
 */
package com.miremex.quan.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BackBnBaseActivity activity;

	BackClickListener(BackBnBaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
