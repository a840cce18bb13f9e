/*
 * Toggles the host activity's sliding menu on each click, so one button both opens and closes it.
 */
package com.miremex.quan.view;

import android.view.View;

class BaseMenuClickListener
	implements View.OnClickListener
{

	final BaseFragmentActivity activity;

	BaseMenuClickListener(BaseFragmentActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		activity.getSlidingMenu().toggle();
	}
}
