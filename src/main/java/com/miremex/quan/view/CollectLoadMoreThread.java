/*
 * Fetches the next page of the user's collection on a pool thread, appends it to
 * activity.collectList and posts message 2, with arg2 telling CollectHandler whether it timed out
 * or reached the end.
 */
package com.miremex.quan.view;

import android.os.Message;

import com.miremex.quan.model.MyCollectModel;
import com.miremex.quan.util.ApplicationUtil;
import com.miremex.quan.util.DebugUtil;

import java.util.ArrayList;
import java.util.Iterator;

class CollectLoadMoreThread extends Thread
{

	final ShoucangActivity activity;

	CollectLoadMoreThread(ShoucangActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		super.run();
		DebugUtil.e("LoadMoreThread", currentThread().getName() + " ");
		Message message = activity.handler.obtainMessage();
		// loadState is raised before the request, so it names the page being asked for: from 1,
		// the request is for 2.
		activity.loadState = 1 + activity.loadState;
		ArrayList arraylist = ApplicationUtil.getCollectInfoList(activity.loadState, activity.pageSize, activity.userDataUtil.getUserID(), 0);
		if (arraylist != null)
		{
			// arg2 25: timeout, 26: fewer items than a page, so nothing more to load
			if (arraylist.size() == 1 && ((MyCollectModel)arraylist.get(0)).isIstimeout())
			{
				message.arg2 = 25;
				// The page failed to load: the next load-more asks for it again.
				activity.loadState = activity.loadState - 1;
			} else
			{
				// A short page ends paging: with pageSize 10 and 7 results, arg2 becomes 26 and
				// all 7 are still appended below.
				if (arraylist.size() < activity.pageSize && !((MyCollectModel)arraylist.get(0)).isIstimeout())
					message.arg2 = 26;
				Iterator iterator = arraylist.iterator();
				while (iterator.hasNext()) 
				{
					MyCollectModel mycollectmodel = (MyCollectModel)iterator.next();
					activity.collectList.add(mycollectmodel);
				}
			}
			// The handler does not read obj for code 2; it redraws from the adapter, which shows
			// collectList.
			message.obj = activity.collectList;
			message.what = 2;
		} else
		{
			// A null result is handled like an empty last page.
			message.arg2 = 26;
			message.what = 2;
		}
		activity.handler.sendMessage(message);
	}
}
