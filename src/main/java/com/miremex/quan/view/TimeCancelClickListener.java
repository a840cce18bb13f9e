/*
 * Cancel button of the quiet-time picker: finishing leaves the hours stored in configUtil as they
 * were.
 */
package com.miremex.quan.view;

import android.view.View;

/**
 * Closes the time picker without storing anything.
 */
class TimeCancelClickListener implements View.OnClickListener {
	final TimeActivity activity;

	TimeCancelClickListener(TimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
