package com.miremex.quan.view;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the wireless settings and also lets the splash screen continue.
 */
class SplashSettingsListener
	implements DialogInterface.OnClickListener
{

	final SplashActivity activity;

	SplashSettingsListener(SplashActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
		intent.setFlags(0x10000000);
		// The handler is signalled before the settings screen is launched, so the main activity
		// starts behind it.
		activity.handler.sendEmptyMessage(0);
		activity.startActivity(intent);
	}
}
