/*
 * Gives subclasses a shared screen frame: a title bar with a back button, an optional check box,
 * and a content area that takes each subclass's own layout through addInnerLayout. onCreate must
 * run first, because it sets the frame layout and finds the views that the other methods use.
 * Every touch event passes through dispatchTouchEvent into a gesture detector, so a fast rightward
 * swipe anywhere on the screen finishes the activity.
 */
package com.miremex.quan.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.quan.R;
import com.miremex.quan.util.DebugUtil;

public class BackBnBaseActivity extends Activity implements OnTouchListener {
	private TextView titleView;

	private LinearLayout contentLayout;
	private View inflatedView;
	private ImageView backButton;
	
	private GestureDetector gestureDetector;
	
	private CheckBox checkBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_backbnbaseactivity);
		// The detector is fed from dispatchTouchEvent, so it sees flings even when a child view
		// consumes the touch.
		gestureDetector = new GestureDetector(this, new BackSwipeListener());
		contentLayout = (LinearLayout) findViewById(R.id.backbn_baselayout);
		titleView = (TextView) findViewById(R.id.title_backbase);
		backButton = (ImageView) findViewById(R.id.back_bn);
		checkBox=(CheckBox) findViewById(R.id.check_box);
		backButton.setOnClickListener(new BackClickListener(BackBnBaseActivity.this));

	}

	public void addInnerLayout(int layout) {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the root's own layout params, so full-size params are
		// set next, before the view is added to contentLayout.
		inflatedView = layoutInflater.inflate(layout, null);
		WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		inflatedView.setLayoutParams(localLayoutParams);
		if (contentLayout != null)
			contentLayout.addView(inflatedView);
	}

	public void setTitleText(String text) {
		titleView.setText(text);
	}
	
	public void setCheckBoxVisible(boolean visible){
		if(checkBox!=null){
			if(visible){
				checkBox.setVisibility(View.VISIBLE);
			}else{
				checkBox.setVisibility(View.GONE);
			}
		}
	}
	

	public void closeActivity() {
		BackBnBaseActivity.this.finish();
	}
	
	public CheckBox getCheckBox(){
		return checkBox;
	}
	
	public void setCheckBoxText(String text){
		checkBox.setText(text);
	}

	class BackSwipeListener implements OnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// A fling counts as a swipe when it moves more than 120 px sideways at over 1000 px/s
			// and drifts less than 120 px vertically. For example, a fling from x=50 to x=300 at
			// 1500 px/s with 30 px drift is a right swipe and closes the screen, while the
			// mirror-image fling only logs.
			if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 1000 && Math.abs(e1.getY() - e2.getY()) < 120) {
				DebugUtil.i("gd", "left");
			} else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 1000 && Math.abs(e1.getY() - e2.getY()) < 120) {
				// a fast swipe to the right closes the screen
				BackBnBaseActivity.this.closeActivity();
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
		// The detector is fed first, and its result is ignored before normal dispatch, so swipe
		// detection does not take taps or scrolls away from child views.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
