/*
 * Opens the system wireless settings in a new task and also tells the splash handler to go on to
 * the main activity.
 */
package com.miremex.quan.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class SplashSettingsListener
	implements DialogInterface.OnClickListener
{

	final SplashActivity activity;

	SplashSettingsListener(SplashActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The handler runs only after onClick returns, so both the settings screen and the main
		// activity get started.
		activity.handler.sendEmptyMessage(0);
		activity.startActivity(intent);
	}
}
