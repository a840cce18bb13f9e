/*
 * Base for the app's sliding-menu screens: it sets a common title bar with left, right and
 * center-right image buttons and lets subclasses read, show or hide them. onCreate must run first,
 * because every accessor and setter uses the views it finds. Each touch event passes through
 * dispatchTouchEvent to a gesture detector. A fast leftward swipe calls closeOnSwipe, which does
 * nothing unless a subclass overrides it.
 */
package com.miremex.quan.view;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.quan.R;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseFragmentActivity extends SlidingFragmentActivity implements OnTouchListener {

	private TextView titleView;
	private ImageView leftButton;
	private ImageView rightButton;
	private ImageView centerRightButton;

	private GestureDetector gestureDetector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Removing the window background leaves only the layout's own drawing on screen.
		getWindow().setBackgroundDrawable(null);
		gestureDetector = new GestureDetector(this, new FragmentSwipeListener());
		titleView = (TextView) findViewById(R.id.title_common);
		leftButton = (ImageView) findViewById(R.id.title_leftBtn);
		// No listener is set on this button here; subclasses reach it through getCenterRightButton
		// and attach their own.
		centerRightButton = (ImageView) findViewById(R.id.title_center_rightBtn);
		leftButton.setOnClickListener(new BaseMenuClickListener(BaseFragmentActivity.this));
		rightButton = (ImageView) findViewById(R.id.title_rightBtn);
		rightButton.setOnClickListener(new BaseSearchClickListener(BaseFragmentActivity.this));
	}

	// called on a fast swipe to the left; subclasses may override
	public void closeOnSwipe() {
		
	}

	class FragmentSwipeListener implements OnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// These are the same thresholds as the back-button base: more than 120 px leftward at
			// over 1000 px/s with less than 120 px of vertical drift. For example, a fling from
			// x=400 to x=100 at 1200 px/s with 40 px drift triggers closeOnSwipe, while rightward
			// flings change nothing.
			if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 1000 && Math.abs(e1.getY() - e2.getY()) < 120) {
				BaseFragmentActivity.this.closeOnSwipe();
			} else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 1000 && Math.abs(e1.getY() - e2.getY()) < 120) {
			}

			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	public void setTitleText(String text) {
		titleView.setText(text);
	}

	public ImageView getLeftButton() {
		return leftButton;
	}

	public ImageView getRightButton() {
		return rightButton;
	}

	public ImageView getCenterRightButton() {
		return centerRightButton;
	}

	/**
	 * GONE, unlike INVISIBLE, also removes the button's space from the title bar.
	 */
	public void setLeftButtonVisible(boolean visible) {
		if (visible) {
			leftButton.setVisibility(View.VISIBLE);
		} else {
			leftButton.setVisibility(View.GONE);
		}
	}

	public void setRightButtonVisible(boolean visible) {
		if (visible) {
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.GONE);
		}
	}
	
	public void setCenterRightButtonVisible(boolean visible){
		if(visible){
			centerRightButton.setVisibility(View.VISIBLE);
		}else{
			centerRightButton.setVisibility(View.GONE);
		}
	}
}
