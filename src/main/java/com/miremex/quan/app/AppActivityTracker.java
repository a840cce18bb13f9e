/*
 * Keeps a process-wide, ordered list of weak references to activities, so that one call can finish
 * all of them or all but the first. Activities add themselves when created and remove themselves
 * when destroyed. Every removal also prunes references whose activity has been collected. All
 * changes to the list happen under the tracker's lock, either in a synchronized method or in a
 * synchronized call it makes.
 */
package com.miremex.quan.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 打开的界面登记表，用于退出程序和释放内存。只保存弱引用，没有注销的界面被回收后自动消失。
 * register/unregister 与 addActivity/removeActivity 是同一回事。
 */
public class AppActivityTracker {

	private static AppActivityTracker instance;
	/**
	 * The order is registration order, and index 0 is the activity that finishFrom(1) keeps.
	 */
	private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	public static synchronized AppActivityTracker getInstance() {
		if (instance == null) {
			instance = new AppActivityTracker();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		// Removing first means an activity added twice appears only once, moved to the end.
		removeActivity(activity);
		activities.add(new WeakReference<Activity>(activity));
	}

	public void register(Activity activity) {
		addActivity(activity);
	}

	// 只是不再登记，不关闭界面
	public synchronized void removeActivity(Activity activity) {
		Iterator<WeakReference<Activity>> it = activities.iterator();
		while (it.hasNext()) {
			Activity each = it.next().get();
			if (each == null || each == activity) {
				it.remove();
			}
		}
	}

	public void unregister(Activity activity) {
		removeActivity(activity);
	}

	public void finishActivity(Activity activity) {
		removeActivity(activity);
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}

	// 关闭所有登记的界面
	public void exit() {
		finishFrom(0);
	}

	// 只留下最先登记的界面（主界面），其余都关闭
	public void releaseMemory() {
		finishFrom(1);
	}

	/**
	 * Example: with the list [A, B collected, C, D finishing] and keep 1, live is [A, C], A is
	 * kept, C is finished, and B and D are dropped.
	 */
	private synchronized void finishFrom(int keep) {
		List<Activity> live = new ArrayList<Activity>();
		for (WeakReference<Activity> ref : activities) {
			Activity each = ref.get();
			if (each != null && !each.isFinishing()) {
				live.add(each);
			}
		}
		activities.clear();
		for (int i = 0; i < live.size(); i++) {
			if (i < keep) {
				activities.add(new WeakReference<Activity>(live.get(i)));
			} else {
				live.get(i).finish();
			}
		}
	}
}
