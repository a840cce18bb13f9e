/*
 * Share button handler for MoreActivity. All three platform setups rerun on every click, so the
 * content is rebuilt before each openShare call, which is passed false.
 */
package com.miremex.quan.view;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final MoreActivity activity;

	ShareClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	/**
	 * Hands the share service each platform's content, then opens the share panel.
	 */
	@Override
	public void onClick(View v) {
		activity.setupQZoneAndQQ();
		activity.setupWeChatShare();
		activity.setupYiXinShare();
		activity.shareService.openShare(activity, false);
	}
}
