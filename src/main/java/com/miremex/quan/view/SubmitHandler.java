/*
 * Runs on the thread whose looper the handler was built on, so it can change the activity's views,
 * which SubmitPostThread must not touch from its worker thread.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;

import com.miremex.quan.util.UIHelper;

/**
 * Turns SubmitPostThread's result into UI changes: 39 is a posted tip, 40 a timeout and 41 a
 * refused post.
 */
class SubmitHandler extends Handler
{

	final BaoLiaoActivity activity;

	SubmitHandler(BaoLiaoActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
		case 39:
			UIHelper.ToastMessage(activity.getApplicationContext(), "爆料成功");
			// The posted tip is no draft any more: the fields and the saved draft are emptied.
			new BaoLiaoClearListener(activity).onClick(activity.submitButton);
			// The button text and click state are changed after the clear listener runs, so the
			// button stays disabled and shows the tip was sent. Any other what value is ignored.
			activity.submitButton.setText("已提交");
			activity.submitButton.setClickable(false);
			break;
		case 40:
			UIHelper.ToastMessage(activity.getApplicationContext(), "貌似网络不给力");
			break;
		case 41:
			UIHelper.ToastMessage(activity.getApplicationContext(), "提交失败");
			break;
		}
	}
}
