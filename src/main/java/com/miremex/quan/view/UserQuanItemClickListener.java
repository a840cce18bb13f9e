/*
 * Opens the item menu for a tapped coupon row. With 10 exchanges, positions 0 to 9 open a menu and
 * position 10 does nothing.
 */
package com.miremex.quan.view;

import android.view.View;
import android.widget.AdapterView;

class UserQuanItemClickListener implements AdapterView.OnItemClickListener {

	final UserQuanActivity activity;
	UserQuanItemClickListener(UserQuanActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1, int position,
			long arg3) {
		// The list has no header row, so the position is the exchangeList index. The footer row
		// has no exchange and opens no menu.
		if (position < activity.exchangeList.size()) {
			activity.showItemMenu(position);
		}
	}

}
