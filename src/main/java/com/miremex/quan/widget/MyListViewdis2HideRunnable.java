/*
 * Reads floatingView and fadeOutAnimation when it runs, so it sees whatever the list holds at that
 * moment. When an animation is set, it only starts the fade and does not change visibility itself.
 */
package com.miremex.quan.widget;

import android.view.View;

/**
 * 滚动条消失时隐藏MyListViewdis2的浮动View：有淡出动画时播放动画，否则直接隐藏。
 * It keeps only the list, because it is built before the list's constructor sets the fields.
 */
class MyListViewdis2HideRunnable implements Runnable {

	private final MyListViewdis2 list;

	MyListViewdis2HideRunnable(MyListViewdis2 list) {
		this.list = list;
	}

	@Override
	public void run() {
		if (list.floatingView == null)
			return;
		if (list.fadeOutAnimation != null)
			list.floatingView.startAnimation(list.fadeOutAnimation);
		else if (list.floatingView.getVisibility() == View.VISIBLE)
			list.floatingView.setVisibility(View.GONE);
	}
}
