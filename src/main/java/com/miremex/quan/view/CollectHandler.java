package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.quan.adapter.MyCollectAdapter;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.UIHelper;

import java.util.ArrayList;

/**
 * Runs on the thread that created it and turns worker results into UI changes. Codes: 1 is the
 * first page, 2 is load more, 27 is a finished delete and 29 is a failed delete.
 */
class CollectHandler extends Handler
{

	final ShoucangActivity activity;

	CollectHandler(ShoucangActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
		// Unknown codes return without cancelling the progress dialog.
		default:
			return;

		case 1:
			// Result of the first page load; arg1 24 means the request timed out
			if (message.arg1 == 24)
			{
				UIHelper.ToastMessage(activity.getApplicationContext(), "\u7F51\u7EDC\u4E0D\u7ED9\u529B");
				activity.listView.onLoadComplete();
			} else
			{
				// A null list means there are no collected items, so the empty view replaces the
				// list.
				ArrayList arraylist = (ArrayList)message.obj;
				if (arraylist != null)
				{
					// A new adapter is built on each first-page result, so later case 2 messages
					// need this adapter to exist already.
					activity.adapter = new MyCollectAdapter(activity.getApplicationContext(), arraylist);
					activity.listView.setAdapter(activity.adapter);
					activity.listView.onLoadComplete();
					activity.listView.setLoading(false);
					activity.listView.setVisibility(View.VISIBLE);
				} else
				{
					activity.emptyTextView.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
					DebugUtil.i(activity.tag, "\u6682\u65E0\u6536\u85CF");
				}
			}
			// The progress bar is hidden for timeout, data and empty results alike.
			activity.progressBar.setVisibility(View.GONE);
			return;

		case 2:
			// Result of loading more; arg2 25 means timeout, 26 means no more data
			if (message.arg2 == 25)
			{
				DebugUtil.e(activity.tag, "\u7F51\u7EDC\u4E0D\u7ED9\u529B");
				UIHelper.ToastMessage(activity.getApplicationContext(), "\u7F51\u7EDC\u4E0D\u7ED9\u529B");
				activity.listView.onLoadComplete();
				activity.listView.setLoading(false);
				return;
			}
			DebugUtil.i(activity.tag, "\u6B63\u5E38\u52A0\u8F7D");
			// When the result is 26, the no-more footer is shown. The adapter is still notified
			// below, because items shorter than a page were already appended.
			if (message.arg2 == 26)
			{
				UIHelper.ToastMessage(activity.getApplicationContext(), "\u6CA1\u6709\u66F4\u591A\u4E86");
				activity.listView.showNoMoreFooter();
				DebugUtil.i(activity.tag, "nomore");
				activity.listView.setLoading(false);
			}
			activity.adapter.notifyDataSetChanged();
			activity.listView.setLoading(false);
			activity.listView.onLoadComplete();
			return;

		case 27:
			// Item removed from the collection
			activity.userDataUtil.Remove(activity.collectList.get(activity.deleteState).getInfoID());
			activity.collectList.remove(activity.deleteState);
			activity.adapter.notifyDataSetChanged();
			activity.progressDialog.cancel();
			// When the last item is deleted, the screen switches to the empty view.
			if (activity.collectList.size() == 0)
			{
				activity.listView.setVisibility(View.GONE);
				activity.emptyTextView.setVisibility(View.VISIBLE);
			}
			return;

		case 29:
			UIHelper.ToastMessage(activity.getApplicationContext(), "\u7F51\u7EDC\u4E0D\u7ED9\u529B");
			// Only case 29 reaches here through break; every other handled case returns after its
			// own cleanup.
			break;
		}
		activity.progressDialog.cancel();
	}
}
