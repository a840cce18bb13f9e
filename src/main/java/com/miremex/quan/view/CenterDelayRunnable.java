/*
 * Waits one second, then posts message 3 to the fragment's handler, which calls refreshLoginState;
 * the sleep blocks, so it must run off the UI thread.
 */
package com.miremex.quan.view;

import android.os.Message;

class CenterDelayRunnable
	implements Runnable
{

	final CenterFragment fragment;

	CenterDelayRunnable(CenterFragment fragment)
	{
		this.fragment = fragment;
	}

	public void run()
	{
		Message message = new Message();
		message.what = 3;
		try
		{
			// An interrupted sleep falls through to the send after the catch, so one message 3 is
			// posted either way.
			Thread.sleep(1000L);
			fragment.handler.sendMessage(message);
			return;
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		fragment.handler.sendMessage(message);
	}
}
