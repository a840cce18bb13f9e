/*
 * Used as a TextWatcher on the review input. Only the after-change hook does any work; the other
 * two callbacks are empty.
 */
package com.miremex.quan.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Keeps the popup's review to 500 characters: the rest is cut off with a toast.
 */
class ReviewTextWatcher implements TextWatcher {

	final ReviewActivity activity;

	ReviewTextWatcher(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 500) {
			Toast.makeText(activity, "字数限制500", Toast.LENGTH_SHORT).show();
			// Deleting here fires the watcher again, and the second pass sees length 500 and
			// stops. For example, pasting up to 520 characters removes indexes 500 to 519.
			s.delete(500, s.length());
		}
	}
}
