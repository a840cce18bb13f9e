/*
 * Opens the update link from updateInfoList in a viewing app, then closes ShowUpdateActivity.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

class UpdateOpenListener
	implements View.OnClickListener
{

	private final ArrayList<String> updateInfoList;
	final ShowUpdateActivity activity;

	UpdateOpenListener(ShowUpdateActivity activity, ArrayList<String> updateInfoList)
	{
		this.activity = activity;
		this.updateInfoList = updateInfoList;
	}

	public void onClick(View view)
	{
		// The link is the element at index 1, so the list needs at least two entries or get
		// throws.
		Uri uri = Uri.parse(updateInfoList.get(1));
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		activity.finish();
	}
}
