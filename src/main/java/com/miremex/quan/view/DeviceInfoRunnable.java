/*
 * Reads the phone's device ID, subscriber ID, line number and network operator name from
 * TelephonyManager and sends them through ApplicationUtil.updataDeviceInfo. The device type is the
 * fixed code "2" and the device field is an empty string. The reply then sets the activity's
 * configUtil device-info flag.
 */
package com.miremex.quan.view;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.miremex.quan.util.ApplicationUtil;
import com.miremex.quan.util.DebugUtil;

/**
 * 更新设备信息
 * 
 */
class DeviceInfoRunnable implements Runnable {
	final MainActivity activity;

	DeviceInfoRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DebugUtil.e("updataDeviceInfo", Thread.currentThread().getName());
		TelephonyManager tm = (TelephonyManager) activity
				.getApplicationContext().getSystemService(
						Context.TELEPHONY_SERVICE);
		String IMEI = tm.getDeviceId();
		String IMSI = tm.getSubscriberId();
		String Number = tm.getLine1Number();
		String Vendor = tm.getNetworkOperatorName();
		String DeviceType = "2";
		String Device = "";
		String result = ApplicationUtil.updataDeviceInfo(IMEI, IMSI, Number,
				Vendor, DeviceType, Device);
		// Any reply other than null, empty or "timeout" marks the info as updated. Null or empty
		// leaves the flag as it was, and only "timeout" clears it below.
		if (result == null || result.equals("") || result.equals("timeout"))
			;// 可能更新失败
		else {
			activity.configUtil.setDeviceInfoState(true);// 更新成功了
		}
		if ("timeout".equals(result)) {
			activity.configUtil.setDeviceInfoState(false);
		}
	}

}
