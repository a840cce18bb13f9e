/*
 * Opens WebActivity on MoreActivity's websiteUrl, passing the page under the "url" extra and a
 * fixed bar text under "title".
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.view.View;

class WeiboClickListener implements View.OnClickListener {
	final MoreActivity activity;

	WeiboClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	/**
	 * No Weibo page is named anywhere, so following opens the site in the in-app browser.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebActivity.class);
		intent.putExtra("url", activity.websiteUrl);
		intent.putExtra("title", "关注我们");
		activity.startActivity(intent);
	}
}
