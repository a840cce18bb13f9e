/*
 * Holds the splash for two seconds, then asks the handler to start the main activity; an
 * interrupted sleep only ends the wait early.
 */
package com.miremex.quan.view;

class SplashDelayThread extends Thread
{

	final SplashActivity activity;

	SplashDelayThread(SplashActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		super.run();
		try
		{
			sleep(2000L);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(0);
	}
}
