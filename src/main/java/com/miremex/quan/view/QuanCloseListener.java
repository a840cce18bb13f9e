/*
 * Closes ShowQuanDialogActivity on click, returning to the screen that started it.
 */
package com.miremex.quan.view;

import android.view.View;

class QuanCloseListener
	implements View.OnClickListener
{

	final ShowQuanDialogActivity activity;

	QuanCloseListener(ShowQuanDialogActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		activity.finish();
	}
}
