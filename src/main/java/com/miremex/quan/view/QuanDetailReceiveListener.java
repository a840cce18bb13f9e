/*
 * Handles the receive button. A logged-out user gets a toast and the login screen. For a logged-in
 * user, the action is chosen by the loaded coupon's gift status.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.miremex.quan.util.UIHelper;

class QuanDetailReceiveListener implements View.OnClickListener {
	final QuanDetailActivity activity;
	QuanDetailReceiveListener(QuanDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		if (!activity.userData.getLoginState()) {
			UIHelper.showToast(activity.getApplicationContext(), "登陆后，即可领取优惠券",
					Toast.LENGTH_LONG);
			activity.startActivity(new Intent(activity,LoginActivity.class));
		} else {

			// Status 1 opens the confirmation dialog. Statuses 2 and 3 toast sold out and expired,
			// and any other value toasts that claiming is paused.
			if (activity.quan.getGiftStatus() == 1) {
				// 弹出提示框——是否确认兑换
				activity.showConfirmDialog();
			} else if (activity.quan.getGiftStatus() == 2) {
				UIHelper.showToast(activity.getApplicationContext(),
						"对不起，优惠券已兑换完", Toast.LENGTH_SHORT);
			} else if (activity.quan.getGiftStatus() == 3) {
				UIHelper.showToast(activity.getApplicationContext(),
						"对不起，优惠券已过期", Toast.LENGTH_SHORT);
			} else {
				UIHelper.showToast(activity.getApplicationContext(),
						"对不起，优惠券已暂停领取", Toast.LENGTH_SHORT);
			}

		}
	}

}
