// Stand-in for SlidingMenu 1.3's SlidingMenu (com.jeremyfeinstein.slidingmenu.lib): a frame that holds
// the content and, over it on the left, the menu (the behind view), which shows or hides at once, with no
// sliding. A swipe to the right opens it where the touch mode allows; a tap on the content beside it closes it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0, TOUCHMODE_FULLSCREEN = 1, TOUCHMODE_NONE = 2;

	private final FrameLayout content, behind;
	private final Paint fade = new Paint();
	private final int touchSlop, marginWidth;
	private int touchModeAbove = TOUCHMODE_MARGIN, shadowWidth;
	private Drawable shadow;
	private float downX;

	public SlidingMenu(Context context) {
		super(context);
		content = new FrameLayout(context);
		behind = new FrameLayout(context);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		behind.setVisibility(GONE);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		marginWidth = (int) (48 * getResources().getDisplayMetrics().density);
	}

	public void setContent(View view) {
		content.removeAllViews();
		content.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Only LEFT, the side the app asks for, is kept here. */
	public void setMode(int mode) {
		if (mode != LEFT) {
			// Any other mode throws here, whereas SlidingMenu also accepts RIGHT and LEFT_RIGHT.
			throw new IllegalArgumentException("only SlidingMenu.LEFT is supported");
		}
	}

	/** Where a swipe on the content opens the menu: TOUCHMODE_MARGIN (its left edge), FULLSCREEN or NONE. */
	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setShadowWidthRes(int dimenRes) {
		shadowWidth = getResources().getDimensionPixelSize(dimenRes);
	}

	public void setShadowDrawable(int drawableRes) {
		shadow = getResources().getDrawable(drawableRes);
	}

	/** How much of the content stays in sight beside the open menu. */
	public void setBehindOffsetRes(int dimenRes) {
		((LayoutParams) behind.getLayoutParams()).rightMargin = getResources().getDimensionPixelSize(dimenRes);
		behind.requestLayout();
	}

	/** How far the content beside the open menu is darkened, 0 to 1. */
	public void setFadeDegree(float degree) {
		fade.setColor((int) (degree * 255) << 24);
	}

	public boolean isMenuShowing() {
		return behind.getVisibility() == VISIBLE;
	}

	public void showMenu() {
		behind.setVisibility(VISIBLE);
		invalidate();
	}

	public void showContent() {
		behind.setVisibility(GONE);
		invalidate();
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (isMenuShowing()) {
			// The content beside the menu is darkened, and the shadow falls on it along the menu's edge.
			int edge = behind.getRight();
			canvas.drawRect(edge, 0, getWidth(), getHeight(), fade);
			if (shadow != null) {
				shadow.setBounds(edge, 0, edge + shadowWidth, getHeight());
				shadow.draw(canvas);
			}
		}
	}

	/** A swipe that began where the touch mode allows and has gone right past the touch slop. */
	private boolean swipedOpen(MotionEvent ev) {
		boolean allowed = touchModeAbove == TOUCHMODE_FULLSCREEN
				|| touchModeAbove == TOUCHMODE_MARGIN && downX < marginWidth;
		// On release, any rightward move past the touch slop opens the menu at once; SlidingMenu
		// instead decides from how far and how fast the content was dragged.
		return allowed && ev.getX() - downX > touchSlop;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		if (isMenuShowing()) {
			return downX > behind.getRight();
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && swipedOpen(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (isMenuShowing()) {
				showContent();
			} else if (swipedOpen(ev)) {
				showMenu();
			}
		}
		return true;
	}
}
