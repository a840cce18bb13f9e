/*
 * Reloads the collection page at the current loadState on a pool thread, replacing
 * activity.collectList, and posts message 1 with the list to the handler.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.util.ApplicationUtil;
import com.miremex.quan.util.DebugUtil;

class CollectRefreshThread extends Thread
{

	final ShoucangActivity activity;

	CollectRefreshThread(ShoucangActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		super.run();
		Message message = activity.handler.obtainMessage();
		DebugUtil.e("RefreshThread", currentThread().getName() + " ");
		activity.collectList = ApplicationUtil.getCollectInfoList(activity.loadState, activity.pageSize, activity.userDataUtil.getUserID(), 0);
		// A lone timeout item marks a failed request with arg1 24; a null list passes through as
		// obj, and CollectHandler shows the empty view for it.
		if (activity.collectList != null && activity.collectList.size() == 1 && activity.collectList.get(0).isIstimeout())
			message.arg1 = 24;
		message.obj = activity.collectList;
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
