/*
 * Opens the stored URL in whatever app handles ACTION_VIEW for it; the dialog activity is not
 * finished.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UserQuanOpenUrlListener
	implements View.OnClickListener
{

	private final String url;
	final ShowUserQuanDialogActivity activity;

	UserQuanOpenUrlListener(ShowUserQuanDialogActivity activity, String s)
	{
		this.activity = activity;
		url = s;
	}

	public void onClick(View view)
	{
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
