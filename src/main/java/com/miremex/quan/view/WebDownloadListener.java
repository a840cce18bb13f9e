/*
 * Receives every download the WebView starts and fires an ACTION_VIEW intent for its URL. The user
 * agent, content disposition, MIME type and length are not used.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * The WebView does not download files: a download link is handed to the system (browser or
 * download manager).
 */
class WebDownloadListener implements DownloadListener {
	final WebActivity activity;

	WebDownloadListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}
}
