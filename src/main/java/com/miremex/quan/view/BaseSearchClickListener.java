/*
 * Starts SearchBaseActivity from the hosting BaseFragmentActivity on click, leaving the host on
 * the back stack.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.view.View;

class BaseSearchClickListener
	implements View.OnClickListener
{

	final BaseFragmentActivity activity;

	BaseSearchClickListener(BaseFragmentActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent(activity, SearchBaseActivity.class);
		activity.startActivity(intent);
	}
}
