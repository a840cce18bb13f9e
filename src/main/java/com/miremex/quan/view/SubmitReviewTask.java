/*
 * Runs the review post as a Runnable and answers through the activity's handler with exactly one
 * message per run, so the handler alone decides what the user sees.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.common.UserDataUtil;
import com.miremex.quan.util.ApplicationUtil;

/**
 * Posts the popup's review on the pool thread and reports to the activity's handler: 32 for empty
 * content, 31 for a non-empty reply, and 30 for a timeout or an empty reply.
 */
class SubmitReviewTask implements Runnable {

	final ReviewActivity activity;

	SubmitReviewTask(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UserDataUtil user = activity.userDataUtil;
		String content = activity.contentEt.getText().toString();
		Message msg = activity.handler.obtainMessage();
		// Empty content skips the network call entirely. Whitespace-only text is not equal to ""
		// and is posted.
		if (content.equals("")) {
			msg.what = 32;
		} else {
			String result = ApplicationUtil.PostReview(activity.infoId, user.getUserID(), user.getUserName(),
					user.getUserNickname(), user.getUserRank(), user.getUserHeadImage(), content, "0", "0", "", "");
			// A timeout and an empty reply share code 30, so the handler cannot tell them apart.
			msg.what = result.equals("") || result.equals("timeout") ? 30 : 31;
		}
		activity.handler.sendMessage(msg);
	}
}
