// Stand-in for Umeng's update agent (com.umeng.update.UmengUpdateAgent): there is no update service to
// ask, so the newest published release is a setting, the system properties umeng.update.versionCode,
// umeng.update.description and umeng.update.apkUrl (see the README). Each check compares it with the
// running app's versionCode and answers the listener the app set, on the main thread, as a finished
// check does: Yes with that release when it is newer, else No. No network is used.
package com.umeng.update;

import android.content.Context;
import android.content.pm.PackageManager;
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
		final UpdateResponse release = new UpdateResponse();
		release.description = System.getProperty("umeng.update.description");
		release.apkUrl = System.getProperty("umeng.update.apkUrl");
		int running;
		try {
			running = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		final boolean newer = Integer.getInteger("umeng.update.versionCode", 0) > running;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Only Yes or No ever reach the listener here; the Umeng agent can also report
				// NoneWifi or Timeout, and by default shows its own update dialog.
				current.onUpdateReturned(newer ? UpdateStatus.Yes : UpdateStatus.No, newer ? release : new UpdateResponse());
			}
		});
	}
}
