// Stand-in for Umeng feedback's FeedbackAgent (com.umeng.fb): there is no feedback service, so its screen
// is a plain dialog whose text is kept on the device, and no replies ever come to fetch.
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

public class FeedbackAgent {

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	/** Replies come only from the service, so there is nothing to fetch. */
	public void sync() {
	}

	public void startFeedbackActivity() {
		final EditText text = new EditText(context);
		new AlertDialog.Builder(context).setTitle("意见反馈").setView(text)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences sent = context.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE);
						sent.edit().putString("sent", sent.getString("sent", "") + text.getText() + "\n").commit();
					}
				}).setNegativeButton("取消", null).show();
	}
}
