/*
 * Retry button of the coupon screen's error layout: it goes through the pull view, so the usual
 * header-refresh listener reloads the list.
 */
package com.miremex.quan.view;

import android.view.View;

class UserQuanErrorClickListener implements View.OnClickListener{
	final UserQuanActivity activity;
	UserQuanErrorClickListener(UserQuanActivity activity){
		this.activity = activity;
	}
@Override
public void onClick(View arg0) {
	
	// Retry hides the error layout and restarts the header refresh.
	activity.errorLayout.setVisibility(View.GONE);
	activity.refreshView.startRefresh();
}
}
