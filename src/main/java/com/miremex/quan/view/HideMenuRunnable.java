/*
 * Runnable that hides the main activity's menu tip label and removes any still-queued posts of its
 * hideTipsTask from the handler.
 */
package com.miremex.quan.view;

import android.view.View;

class HideMenuRunnable implements Runnable {
	final MainActivity activity;

	HideMenuRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.menuTips.setVisibility(View.GONE);
		activity.handler.removeCallbacks(activity.hideTipsTask);// 移除该任务
	}
}
