/*
 * On the dialog button, sends empty message 0 to the splash handler, which starts the main
 * activity for any code.
 */
package com.miremex.quan.view;

import android.content.DialogInterface;

class SplashCancelListener
	implements DialogInterface.OnClickListener
{

	final SplashActivity activity;

	SplashCancelListener(SplashActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		activity.handler.sendEmptyMessage(0);
	}
}
