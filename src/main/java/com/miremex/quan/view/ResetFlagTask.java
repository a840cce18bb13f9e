package com.miremex.quan.view;

import java.util.TimerTask;

/**
 * Timer task that clears MainActivity's static exitArmed flag when it fires.
 */
class ResetFlagTask extends TimerTask {
	final MainActivity activity;

	ResetFlagTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.exitArmed = false;
	}
}
