/*
 * Closes ShowUpdateActivity on click without opening the update link.
 */
package com.miremex.quan.view;

import android.view.View;

class UpdateCloseListener
	implements View.OnClickListener
{

	final ShowUpdateActivity activity;

	UpdateCloseListener(ShowUpdateActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		activity.finish();
	}
}
