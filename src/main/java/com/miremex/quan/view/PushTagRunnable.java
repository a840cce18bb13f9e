/*
 * Loads the default push tags from the defaultpushtag string array and records each one through
 * configUtil.setAllPushTag. PushUtil.setTag runs only after every tag is stored, so it applies the
 * full set in one call.
 */
package com.miremex.quan.view;

import com.miremex.quan.R;
import com.miremex.quan.util.PushUtil;

import java.util.Arrays;
import java.util.List;

class PushTagRunnable implements Runnable {
	final MainActivity activity;

	PushTagRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<String> pushTagList = Arrays.asList(activity
				.getApplicationContext().getResources()
				.getStringArray(R.array.defaultpushtag));// 获得所有标签
		for (int i = 0; i < pushTagList.size(); i++) {
			activity.configUtil.setAllPushTag(pushTagList.get(i));
		}
		PushUtil.setTag(activity.getApplicationContext());// 设置所有标签
	}
}
