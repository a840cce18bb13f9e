/*
 * Opens BaoliaoShuoMingActivity on click; the current activity is not finished, so Back returns to
 * it.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.view.View;

class BaoLiaoHelpListener
	implements View.OnClickListener
{

	final BaoLiaoActivity activity;

	BaoLiaoHelpListener(BaoLiaoActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent(activity, BaoliaoShuoMingActivity.class);
		activity.startActivity(intent);
	}
}
