/*
 * Click handler that opens the Umeng feedback screen by building a FeedbackAgent on the More
 * activity and starting its feedback activity.
 */
package com.miremex.quan.view;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

class FeedbackClickListener implements View.OnClickListener {
	final MoreActivity activity;

	FeedbackClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FeedbackAgent agent = new FeedbackAgent(activity);
		agent.startFeedbackActivity();
	}
}
