/*
 * Closes ShowUserQuanDialogActivity on click, returning to the screen that started it.
 */
package com.miremex.quan.view;

import android.view.View;

class UserQuanCloseListener
	implements View.OnClickListener
{

	final ShowUserQuanDialogActivity activity;

	UserQuanCloseListener(ShowUserQuanDialogActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		activity.finish();
	}
}
