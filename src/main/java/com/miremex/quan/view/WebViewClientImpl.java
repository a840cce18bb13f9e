/*
 * Hooks WebActivity's WebView page events. Every navigation stays in the same view, page start
 * shows the progress widgets, and page finish hides them, lets network images load and sends
 * message 0 to the handler.
 */
package com.miremex.quan.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links load in place in WebActivity's own WebView. The progress shows while a page loads, and
 * when it finishes the handler redraws the back and forward buttons.
 */
class WebViewClientImpl extends WebViewClient {
	final WebActivity activity;

	WebViewClientImpl(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loadUrl tells the WebView the URL has been handled, so no outside
		// app is asked to open it.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.progressText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(View.GONE);
		activity.progressText.setVisibility(View.GONE);
		// Network images are unblocked once the page has finished, so if blocking was set before
		// loading, the text shows first.
		view.getSettings().setBlockNetworkImage(false);
		activity.handler.sendEmptyMessage(0);
	}
}
