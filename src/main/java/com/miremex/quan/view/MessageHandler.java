/*
 * Handles the three list replies for the message screen: what 0 is the user's sent reviews, 1 the
 * user's own messages and 2 system messages. Each case treats a null reply or "[{}]" as empty and
 * shows that section's empty text, and treats "timeout" as a network toast. Anything else is
 * parsed as JSON by Gson into a LinkedList, copied into a new ArrayList on the activity and bound
 * to the list view through an adapter, and only then is the loaded flag set. The section's
 * progress bar is hidden in every outcome.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.quan.adapter.MessageAdapter;
import com.miremex.quan.adapter.MessageListAdapter;
import com.miremex.quan.adapter.MySendReviewAdapter;
import com.miremex.quan.model.MessageModel;
import com.miremex.quan.model.MySendReviewModel;
import com.miremex.quan.util.UIHelper;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

class MessageHandler extends Handler {

	final MessageActivity activity;

	MessageHandler(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Type type;
		String dataString = (String) msg.obj;
		switch (msg.what) {
		case 0:
			// 获取点评列表
			if (dataString != null && dataString.equals("[{}]")
					|| dataString == null) {
				activity.noReviewsText.setVisibility(View.VISIBLE);
			} else if (dataString.equals("timeout")) {
				UIHelper.ToastMessage(activity.getApplicationContext(), "网络不给力");
			} else {
				activity.sentReviews = new ArrayList<MySendReviewModel>();
				try {
					// The TypeToken subclass carries the generic LinkedList type Gson needs, since
					// a plain class literal would lose the element type.
					type = new ReviewListTypeToken(this).getType();
					LinkedList<MySendReviewModel> reviewList = new Gson()
							.fromJson(dataString, type);
					for(MySendReviewModel review : reviewList){
						activity.sentReviews.add(review);
					}
					MySendReviewAdapter adapter = new MySendReviewAdapter(
							activity.getApplicationContext(),
							activity.sentReviews);
					activity.reviewsListView.setAdapter(adapter);
					activity.reviewsLoaded = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			activity.reviewsProgress.setVisibility(View.GONE);
			break;
		case 1:
			// 获取我的信息列表
			if (dataString != null && dataString.equals("[{}]")
					|| dataString == null) {
				activity.noMyMessageText.setVisibility(View.VISIBLE);
			} else if (dataString.equals("timeout")) {
				UIHelper.ToastMessage(activity.getApplicationContext(), "网络不给力");
			} else {
				// For what 1 the data goes to myMessages and myMessageListView.
				activity.myMessages = new ArrayList<MessageModel>();
				try {
					type = new MessageListTypeToken(this).getType();
					LinkedList<MessageModel> messageList = new Gson().fromJson(
							dataString, type);
					for(MessageModel message : messageList){
						activity.myMessages.add(message);
					}
					MessageAdapter adapter = new MessageAdapter(
							activity.getApplicationContext(),
							activity.myMessages);
					activity.myMessageListView.setAdapter(adapter);
					activity.myMessagesLoaded = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			activity.myMessageProgress.setVisibility(View.GONE);
			break;
		case 2:
			// 要求获取系统信息数据
			if (dataString != null && dataString.equals("[{}]")
					|| dataString == null) {
				activity.noSysMessageText.setVisibility(View.VISIBLE);
			} else if (dataString.equals("timeout")) {
				UIHelper.ToastMessage(activity.getApplicationContext(), "网络不给力");
			} else {
				// For what 2 the data goes to sysMessages and sysMessageListView.
				activity.sysMessages = new ArrayList<MessageModel>();
				try {
					type = new SecondMessageListTypeToken(this).getType();
					LinkedList<MessageModel> messageList = new Gson().fromJson(
							dataString, type);
					for(MessageModel message : messageList){
						activity.sysMessages.add(message);
					}
					MessageListAdapter adapter = new MessageListAdapter(
							activity.getApplicationContext(),
							activity.sysMessages);
					activity.sysMessageListView.setAdapter(adapter);
					activity.sysMessagesLoaded = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			activity.sysMessageProgress.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
