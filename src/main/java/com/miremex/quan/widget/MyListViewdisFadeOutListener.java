/*
 * Acts only when the fade ends: the floating view becomes GONE then, so it stays drawn while
 * fading. A null view is skipped; start and repeat are no-ops.
 */
package com.miremex.quan.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * MyListViewdis浮动View的淡出动画监听：动画结束后才隐藏，淡出期间仍然绘制。
 */
class MyListViewdisFadeOutListener implements Animation.AnimationListener {

	private final MyListViewdis list;

	MyListViewdisFadeOutListener(MyListViewdis list) {
		this.list = list;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (list.floatingView != null)
			list.floatingView.setVisibility(View.GONE);
	}
}
