/*
 * Refreshes WebActivity's navigation icons on the handler's thread. Any message, whatever its what
 * value, redraws both buttons from the WebView's current history.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;

/**
 * Sent by WebViewClientImpl when a page finishes: the back and forward buttons show whether the
 * WebView can go that way.
 */
class WebHandler extends Handler {
	final WebActivity activity;

	WebHandler(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Each button gets its normal drawable when navigation that way is possible, and its
		// disabled drawable otherwise.
		activity.backwardButton.setImageDrawable(activity.webView.canGoBack()
				? activity.backwardDrawable : activity.backwardDisabledDrawable);
		activity.forwardButton.setImageDrawable(activity.webView.canGoForward()
				? activity.forwardDrawable : activity.forwardDisabledDrawable);
	}
}
