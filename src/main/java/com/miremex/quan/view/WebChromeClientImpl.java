/*
 * Follows the WebView's load progress for WebActivity, updating the bar and the percentage label
 * on every step.
 */
package com.miremex.quan.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the loading progress in the bar and as a percentage; both hide at 100.
 */
class WebChromeClientImpl extends WebChromeClient {
	final WebActivity activity;

	WebChromeClientImpl(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.progressBar.setProgress(newProgress);
		activity.progressText.setText(newProgress + "%");
		// Progress runs from 0 to 100: at 42 both widgets show 42%, and at 100 both are hidden.
		// WebViewClientImpl also hides them when a page finishes.
		int visibility = newProgress < 100 ? View.VISIBLE : View.GONE;
		activity.progressBar.setVisibility(visibility);
		activity.progressText.setVisibility(visibility);
	}
}
