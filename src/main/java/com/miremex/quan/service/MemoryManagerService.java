/*
 * Keeps a repeating wake-up alarm that fires an exit broadcast every minute while the service
 * lives, and ExitReceiver counts those ticks. Every fifth tick calls setRecShouldRefresh(true) on
 * the config. Every twentieth tick releases AppActivityTracker memory and requests garbage
 * collection, but only if the screen is off. onCreate registers the receiver before arming the
 * alarm, and onDestroy unregisters it and cancels the same PendingIntent.
 */
package com.miremex.quan.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;

import com.miremex.quan.app.AppActivityTracker;
import com.miremex.quan.common.ConfigUtil;
import com.miremex.quan.util.DebugUtil;

public class MemoryManagerService extends Service {

	private PendingIntent sender;
	private AppActivityTracker app = AppActivityTracker.getInstance();
	private ConfigUtil config;
	private String logTag = "MemoryManagerService";

	private int exitCount = 0;
	private int cleanInterval = 20;
	private final int intervalMillis = 60 * 1000;

	@Override
	public void onCreate() {
		super.onCreate();
		config = new ConfigUtil(this.getApplicationContext());
		am = (AlarmManager) getSystemService(ALARM_SERVICE);
		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		exitReceiver = new ExitReceiver();

		IntentFilter exitFilter = new IntentFilter();
		exitFilter.addAction("com.miremex.MemoryManagerReciver.exit");
		registerReceiver(exitReceiver, exitFilter);

		Intent exitIntent = new Intent("com.miremex.MemoryManagerReciver.exit");
		sender = PendingIntent.getBroadcast(this.getApplicationContext(), 0,
				exitIntent, 0);

		// RTC_WAKEUP starting from the current time means the first tick arrives right away; later
		// ticks wake the device every intervalMillis (60 000 ms).
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				intervalMillis, sender);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(exitReceiver);
		am.cancel(sender);
	}

	private AlarmManager am;
	private ExitReceiver exitReceiver;
	private PowerManager powerManager;

	private class ExitReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.miremex.MemoryManagerReciver.exit")) {

				exitCount++;
				DebugUtil.e(logTag, exitCount + "");

				// This is checked before the fifth-tick branch, so a multiple of 20 never also
				// sets the refresh flag.
				if (exitCount % cleanInterval == 0) {
					// release memory only while the screen is off, otherwise retry sooner
					boolean isScreenOn = powerManager.isScreenOn();
					if (!isScreenOn) {
						app.releaseMemory();
						System.gc();
					} else {
						// With the screen on, the count drops to 14, so six more ticks reach 20
						// and retry; tick 15 on the way sets the refresh flag.
						exitCount = cleanInterval - 6;
					}
				} else if (exitCount % 5 == 0) {
					config.setRecShouldRefresh(true);
				}

				this.abortBroadcast();

			}
		}
	}

}
