/*
 * Applies the results of review loading and review posting to the review screen on the handler's
 * thread. Message 11 reports the first page load, 13 a further page, and 30, 31 and 32 the outcome
 * of posting a review. Each load outcome clears isLoading, and each post outcome hides the posting
 * progress.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.miremex.quan.adapter.ReviewAdapter;
import com.miremex.quan.util.UIHelper;

import java.util.ArrayList;

class ReviewHandler extends Handler{

	final ReviewActivity activity;
	ReviewHandler(ReviewActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 11:
			// arg1 3 means the first load timed out; the list view is left as it was.
			if (msg.arg1==3) {
				Toast.makeText(activity.getApplicationContext(), "网络不给力", Toast.LENGTH_SHORT).show();
			} else {
				ArrayList<?> list = (ArrayList<?>) msg.obj;
				if (list != null) {
					activity.tipsTv.setVisibility(View.GONE);
					// The adapter wraps the activity's reviews list; the message list is only
					// checked for null and, below, for its size.
					activity.reviewAdapter = new ReviewAdapter(
							activity.getApplicationContext(),
							activity.reviews);
					activity.reviewListView.setAdapter(activity.reviewAdapter);
					activity.reviewAdapter.notifyDataSetChanged();
				} else {
					activity. tipsTv.setVisibility(View.VISIBLE);
				}
			}
			// The footer and isLoading are reset on every first-load outcome: all is loaded when the
			// page came back short (or empty), and more may follow a full one.
			if (msg.arg1 == 3) {
				activity.reviewListView.hideFooter();
			} else if (msg.obj != null && ((ArrayList<?>) msg.obj).size() >= activity.pageSize) {
				activity.reviewListView.showIdleFooter();
			} else {
				activity.reviewListView.showAllLoaded();
			}
			activity.barProgress.setVisibility(View.GONE);
			activity.isLoading = false;
			break;

		case 13:
			// arg2 4 is a network failure and 5 means no page is left; any other value refreshes
			// the adapter and keeps the footer idle.
			if(msg.arg2 == 4){
				UIHelper.ToastMessage(activity.getApplicationContext(), "网络不给力");
			}else{
				if(msg.arg2 == 5){
					UIHelper.ToastMessage(activity.getApplicationContext(), "已加载全部信息");
					activity.reviewListView.hideFooter();
				}
				activity.reviewAdapter.notifyDataSetChanged();
			}
			if (msg.arg2 == 5) {
				activity.reviewListView.showAllLoaded();
			} else {
				activity.reviewListView.showIdleFooter();
			}
			activity.isLoading = false;
			break;
			
		case 30:
			activity.reviewProgress.setVisibility(View.GONE);
			activity.reviewBn.setVisibility(View.VISIBLE);
			activity.reviewBn.setClickable(true);
			UIHelper.ToastMessage(activity.getApplicationContext(), "网络错误");
			break;
			
		case 31:
			activity.reviewProgress.setVisibility(View.GONE);
			activity.reviewBn.setVisibility(View.VISIBLE);
			activity.reviewBn.setText("已发表");
			// After a successful post the button stays shown but disabled, the input is cleared,
			// the popup closes, and the reviews are loaded again.
			activity.reviewBn.setClickable(false);
			activity.reviewCount++;
			activity.contentEt.setText("");
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
			activity.loadReviews();
			break;
			
		// An empty review is rejected; the button is shown again, but its clickable state is left
		// as it was.
		case 32:
			activity.reviewProgress.setVisibility(View.GONE);
			activity.reviewBn.setVisibility(View.VISIBLE);
			UIHelper.ToastMessage(activity.getApplicationContext(), "评论内容不能为空");
			break;

		default:
			break;
		}
	}

}
