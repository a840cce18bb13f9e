/*
 * Handles the mall menu load for QuanMenuFragment. Code 48 stores the posted MenuModel list,
 * builds a MenuAdapter on it and hides the retry button. Code 49, or any exception while binding,
 * shows the retry button.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miremex.quan.adapter.MenuAdapter;
import com.miremex.quan.model.MenuModel;
import com.miremex.quan.util.DebugUtil;

import java.util.ArrayList;

class QuanMenuHandler extends Handler {

	final QuanMenuFragment fragment;
	QuanMenuHandler(QuanMenuFragment quanMenuFragment){
		fragment = quanMenuFragment;
	}
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 48:
			DebugUtil.i("", "GETCOUPONMALLLISTSUCCESS");
			try {
				// The retry button is hidden before the cast, so a failure in the cast or the
				// binding shows it again in the catch.
				fragment.retryButton.setVisibility(View.GONE);
				fragment.menuModels = (ArrayList<MenuModel>) msg.obj;

				fragment.adapter = new MenuAdapter(fragment.getActivity(),
						fragment.menuModels);

				fragment.listView.setAdapter(fragment.adapter);
			} catch (Exception e) {
				e.printStackTrace();
				fragment.retryButton.setVisibility(View.VISIBLE);
			}
			break;
		case 49:
			fragment.retryButton.setVisibility(View.VISIBLE);
			break;
		}
	}

}
