/*
 * Background thread that sets the push tags through PushUtil with the application context, off the
 * thread that starts it.
 */
package com.miremex.quan.view;

import com.miremex.quan.util.PushUtil;

class PushTagThread extends Thread {
		final PushTagActivity activity;
		PushTagThread(PushTagActivity activity){
			this.activity = activity;
		}
		public void run() {
			super.run();
			PushUtil.setTag(activity.getApplicationContext());  //设置推送Tag
		}
}
