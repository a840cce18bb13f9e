/*
 * Hands each click straight to BaoLiaoActivity.submitPost; the listener keeps no state of its own.
 */
package com.miremex.quan.view;

import android.view.View;

class BaoLiaoSubmitListener
	implements View.OnClickListener
{

	final BaoLiaoActivity activity;

	BaoLiaoSubmitListener(BaoLiaoActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		activity.submitPost();
	}
}
