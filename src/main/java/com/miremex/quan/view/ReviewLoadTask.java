/*
 * Loads the first page of reviews for activity.infoId on a worker thread and reports to the
 * activity's handler with what 11.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.model.ReviewModel;
import com.miremex.quan.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * Fetches the first page of reviews on the pool thread and keeps it as activity.reviews, which the
 * handler shows.
 */
class ReviewLoadTask implements Runnable {

	final ReviewActivity activity;

	ReviewLoadTask(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = activity.handler.obtainMessage();
		// Both values are sent as strings; this task reads pageIndex but never changes it, whereas
		// ReviewWorkerThread increments it.
		ArrayList<ReviewModel> list = ApplicationUtil.getInfoReviewList(activity.infoId, activity.pageIndex + "", activity.pageSize + "");
		// A timeout comes back as one item flagged as timed out; arg1 3 tells the handler.
		if (list != null && list.size() == 1 && list.get(0).isTimeout()) {
			// On a timeout, activity.reviews keeps whatever list it held before.
			message.arg1 = 3;
		} else {
			activity.reviews = list;
		}
		// null means no reviews.
		message.obj = list;
		message.what = 11;
		activity.handler.sendMessage(message);
	}
}
