/*
 * Saves the quiet-time range picked on two wheels into configUtil. When quiet time is enabled, it
 * also pushes the range to JPush at once, then closes the picker.
 */
package com.miremex.quan.view;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.miremex.quan.timepickerview.WheelView;

class TimeConfirmClickListener implements View.OnClickListener {
	final TimeActivity activity;
	private final WheelView startWheel, endWheel;

	TimeConfirmClickListener(TimeActivity activity, WheelView startWheel, WheelView endWheel) {
		this.activity = activity;
		this.startWheel = startWheel;
		this.endWheel = endWheel;
	}

	/**
	 * Stores the two hours the wheels show. While quiet time is on they are applied at once, as
	 * PushConfigActivity does when the box is checked.
	 */
	@Override
	public void onClick(View v) {
		// A wheel position indexes hourIndexes to get the stored hour, e.g. position 3 yields
		// hourIndexes[3]. The minute arguments passed to JPush are always 0.
		int start = activity.hourIndexes[startWheel.getCurrentItem()];
		int end = activity.hourIndexes[endWheel.getCurrentItem()];
		activity.configUtil.setQuietTimeStart(start);
		activity.configUtil.setQuietTimeEnd(end);
		if (activity.configUtil.getQuietTimeState()) {
			JPushInterface.setSilenceTime(activity.getApplicationContext(), start, 0, end, 0);
		}
		activity.finish();
	}
}
