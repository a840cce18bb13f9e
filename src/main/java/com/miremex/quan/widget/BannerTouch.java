/*
 * Tracks one touch gesture at a time from raw screen coordinates. ACTION_DOWN records the start
 * point and whether it falls inside the banner, and ACTION_MOVE may flag the gesture as
 * horizontal. The flag holds for every later event until the next down.
 */
package com.miremex.quan.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 记录手势是否为从轮播图开始的横向滑动：这样的手势留给轮播图翻页，列表和下拉刷新都不拦截。
 * Used by PullToRefreshView and MyListViewrec, which are both handed the same banner.
 */
class BannerTouch {
	View bannerView;
	private boolean inBanner;
	private boolean horizontal;
	private float downX;
	private float downY;

	/**
	 * Follows one touch event; true once the gesture began in the banner and moved sideways
	 * past the slop before it moved more vertically, until the next down.
	 */
	boolean ownsGesture(MotionEvent ev, int touchSlop) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			downY = ev.getRawY();
			horizontal = false;
			inBanner = false;
			// A banner that is unset or not shown leaves inBanner false, so the gesture is never
			// claimed.
			if (bannerView != null && bannerView.isShown()) {
				int[] location = new int[2];
				bannerView.getLocationOnScreen(location);
				inBanner = downX >= location[0] && downX < location[0] + bannerView.getWidth()
						&& downY >= location[1] && downY < location[1] + bannerView.getHeight();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getRawX() - downX);
			// With a slop of 8, a move of dx 12 and dy 5 claims the gesture. A move of dx 12 and
			// dy 20 does not, but a later move in the same gesture still can.
			if (inBanner && dx > touchSlop && dx > Math.abs(ev.getRawY() - downY))
				horizontal = true;
			break;
		}
		return horizontal;
	}
}
