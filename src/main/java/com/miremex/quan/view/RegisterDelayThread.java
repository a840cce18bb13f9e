/*
 * Waits one second off the main thread, then posts message 1 to the registration activity's
 * handler. An interrupted sleep still posts it, so the follow-up step is never skipped.
 */
package com.miremex.quan.view;

import android.os.Message;

/** 在登陆之前缓冲1s */
class RegisterDelayThread extends Thread{
	
	final RegisterHandler handler;
	
	RegisterDelayThread(RegisterHandler handler){
		
		this.handler = handler;
	}
	
	@Override
	public void run(){
		
		Message loginMessage = new Message();
		loginMessage.what = 1;
		try {
			sleep(1000);
			handler.activity.handler.sendMessage(loginMessage);
		} catch (InterruptedException e) {
			
			handler.activity.handler.sendMessage(loginMessage);
			e.printStackTrace();
		}
		super.run();
	}

}
