// Stand-in for SlidingMenu 1.3's SlidingFragmentActivity (com.jeremyfeinstein.slidingmenu.lib.app): a support
// FragmentActivity whose content sits in a SlidingMenu. The layout given to setBehindContentView is the
// menu behind it, so its views, such as R.id.menu_frame, are found by findViewById and can hold
// fragments. Back closes an open menu.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		// Without setBehindContentView the menu here just stays empty, whereas SlidingMenu's
		// activity throws when onCreate sets no behind view.
		super.setContentView(slidingMenu);
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		slidingMenu.setContent(view);
	}

	/** The menu's layout. */
	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/** Closes the menu. */
	public void showContent() {
		slidingMenu.showContent();
	}

	/** Opens it. */
	public void showMenu() {
		slidingMenu.showMenu();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			showContent();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
