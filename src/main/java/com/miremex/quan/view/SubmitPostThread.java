/*
 * Carries the tip's six form values into a worker thread, because the network post blocks. It maps
 * the reply to a message code and posts it to the activity's handler, which does all the UI work.
 * As a Thread, an instance can be started only once.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.util.ApplicationUtil;

/**
 * Sends the tip off the UI thread and reports to the activity's handler: 39 for a non-empty reply
 * (obj is the reply), 40 for a timeout and 41 for an empty reply.
 */
class SubmitPostThread extends Thread
{

	final BaoLiaoActivity activity;
	private final String userId;
	private final String userName;
	private final String nickName;
	private final String title;
	private final String url;
	private final String reason;

	SubmitPostThread(BaoLiaoActivity activity, String userId, String userName, String nickName, String title, String url, String reason)
	{
		this.activity = activity;
		this.userId = userId;
		this.userName = userName;
		this.nickName = nickName;
		this.title = title;
		this.url = url;
		this.reason = reason;
	}

	public void run()
	{
		// ApplicationUtil.PostInfo hands its arguments on in NetUtil.PostInfo's order.
		String result = ApplicationUtil.PostInfo(userId, userName, nickName, title, url, reason);
		// obtainMessage takes a pooled Message already targeted at the activity's handler.
		// sendMessage then queues it onto that handler's thread.
		Message message = activity.handler.obtainMessage();
		// The literal "timeout" is tested before the empty string, so a timed-out post never
		// produces 41.
		if (result.equals("timeout"))
		{
			message.what = 40;
		} else
		if (result.equals(""))
		{
			message.what = 41;
		} else
		{
			message.obj = result;
			message.what = 39;
		}
		activity.handler.sendMessage(message);
	}
}
