/*
 * Loads the next page of reviews on a worker thread and posts what 13 to the activity's handler,
 * with arg2 telling it whether more pages remain.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.model.ReviewModel;
import com.miremex.quan.util.ApplicationUtil;

import java.util.ArrayList;

/**
 * Fetches the next page and appends it to activity.reviews on the pool thread. The handler then
 * notifies the adapter.
 */
class ReviewWorkerThread extends Thread {

	final ReviewActivity activity;

	ReviewWorkerThread(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = activity.handler.obtainMessage();
		// Incremented before the request; for example, from 1 it asks for page 2, and a timeout
		// below rolls it back to 1.
		activity.pageIndex++;
		ArrayList<ReviewModel> list = ApplicationUtil.getInfoReviewList(activity.infoId, activity.pageIndex + "", activity.pageSize + "");
		// arg2 4: timeout (the page is asked again next time), 5: fewer items than a page (or none),
		// so nothing more to load
		if (list != null && list.size() == 1 && list.get(0).isTimeout()) {
			activity.pageIndex--;
			message.arg2 = 4;
		} else {
			if (list == null || list.size() < activity.pageSize) {
				message.arg2 = 5;
			}
			if (list != null) {
				// Appends to the list that ReviewLoadTask stored, so reviews must be non-null
				// before a load-more runs.
				activity.reviews.addAll(list);
			}
		}
		message.what = 13;
		activity.handler.sendMessage(message);
	}
}
