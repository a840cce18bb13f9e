/*
 * Moves the banner ViewPager on one page per message by incrementing the fragment's shared
 * currentPage and applying it.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {

	final QuanFragment fragment;
	BannerHandler(QuanFragment fragment){
		this.fragment = fragment;
	}
	public void handleMessage(Message msg) {
		fragment.currentPage++;

		fragment.viewPager.setCurrentItem(fragment.currentPage);
	}
}
