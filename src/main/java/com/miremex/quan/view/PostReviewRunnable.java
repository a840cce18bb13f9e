package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.util.ApplicationUtil;

/**
 * Runs off the UI thread and reports to the activity's handler through msg.what: 32 for empty
 * content, 31 for a non-empty reply, and 30 for no reply, a timeout or an empty reply.
 */
class PostReviewRunnable implements Runnable {
	final DetailActivity activity;

	
	PostReviewRunnable(DetailActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		String userId = activity.userData.getUserID();
		String userName = activity.userData.getUserName();
		String nickName = activity.userData.getUserNickname();
		String userRank = activity.userData.getUserRank();
		// Concatenating with "" turns a null head image into the text "null".
		String userHeadImage = activity.userData.getUserHeadImage()+"";
		
		//review content
		String content = activity.reviewContent.getText().toString();
		Message msg = activity.handler.obtainMessage();
		if (content.equals("")) {
			msg.what = 32;
		} else {
			String result = ApplicationUtil.PostReview(activity.infoId, userId, userName, nickName, userRank,
					userHeadImage, content,"0","0","","");
			if (result != null && !result.equals("") && !result.equals("timeout")) {
				msg.what = 31;
			}else if (result == null || result.equals("timeout") || result.equals("")) {
				msg.what = 30;
			}

		}
		activity.handler.sendMessage(msg);
	}
}
