// Stand-in for SlidingMenu 1.3's SlidingFragmentActivity (com.jeremyfeinstein.slidingmenu.lib.app), under the
// names the app calls (the obfuscated a_(), c_(), d_() and a(int) beside getSlidingMenu()): a support
// FragmentActivity whose content sits in a SlidingMenu. The layout given to a(int) is the menu behind it, so its
// views, such as R.id.menu_frame, are found by findViewById and can hold fragments. Back closes an open menu.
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

	/** setBehindContentView: the menu's layout. */
	public void a(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/** getSlidingMenu, under its obfuscated name. */
	public SlidingMenu a_() {
		return slidingMenu;
	}

	/** showContent: closes the menu. */
	public void c_() {
		slidingMenu.showContent();
	}

	/** showMenu: opens it. */
	public void d_() {
		slidingMenu.showMenu();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.j()) {
			c_();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
