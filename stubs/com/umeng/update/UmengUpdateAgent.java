// Stand-in for Umeng's update agent (com.umeng.update.UmengUpdateAgent): there is no update service to
// ask, so each check answers "no update" to the listener the app set, on the main thread, as a finished
// check does. No network is used.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		final UmengUpdateListener current = listener;
		if (current == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				current.onUpdateReturned(UpdateStatus.No, new UpdateResponse());
			}
		});
	}
}
