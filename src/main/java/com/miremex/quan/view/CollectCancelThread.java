/*
 * Sends the removal request for the collection item at deleteState on a worker thread and posts
 * the outcome to the activity's handler: 27 when the server answers "1", 29 on null, empty or
 * timeout.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.util.ApplicationUtil;

class CollectCancelThread extends Thread
{

	final ShoucangActivity activity;

	CollectCancelThread(ShoucangActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		super.run();
		// obtainMessage binds the message to activity.handler, so sendMessage delivers it on that
		// handler's thread.
		Message message = activity.handler.obtainMessage();
		// deleteState must already be set, which CollectDeleteDialogListener does before
		// deleteCollect.
		String result = ApplicationUtil.setCollect(activity.collectList.get(activity.deleteState).getInfoID(), activity.userDataUtil.getUserID(), activity.userDataUtil.getUserName());
		if (result == null || result.equals("") || result.equals("timeout"))
		{
			if (result == null || result.equals("timeout") || result.equals(""))
			{
				message.what = 29;
			}
		} else
		if (result.equals("1"))
		{
			message.what = 27;
		}
		activity.handler.sendMessage(message);
	}
}
