/*
 * Starts the main activity for every message it receives; message.what is never checked, so any
 * sender moves past the splash.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler
{

	final SplashActivity activity;

	SplashHandler(SplashActivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		activity.startMainActivity();
	}
}
