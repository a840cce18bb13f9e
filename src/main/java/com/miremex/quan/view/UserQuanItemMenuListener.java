/*
 * Built for each menu with the tapped row's position. Choosing the first entry turns that exchange
 * into a text block and a mall link and starts ShowUserQuanDialogActivity with them.
 */
package com.miremex.quan.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.miremex.quan.model.UserExChangeModel;

/**
 * The item menu (R.array.quandialog_menu): 0 shows the chosen coupon, 1 cancels.
 */
class UserQuanItemMenuListener implements DialogInterface.OnClickListener {
	final UserQuanActivity activity;
	/**
	 * Index into exchangeList captured when the menu opened; the list must still hold that index
	 * when an entry is chosen.
	 */
	private final int position;
	UserQuanItemMenuListener(UserQuanActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is closed for every choice, before the index is checked.
		dialog.dismiss();
		if (which != 0) {
			return;
		}
		UserExChangeModel exchange = activity.exchangeList.get(position);
		// The content and link are built as QuanDetailHandler builds them after a coupon is taken.
		String couponCode = "券码：" + exchange.getCouponCode();
		String couponPwd = "";
		// The password line is added only when the password is not the empty string, e.g. code A1
		// and password B2 give 券码：A1, a newline, then 密码：B2.
		if (!"".equals(exchange.getCouponPwd())) {
			couponPwd = "\n" + "密码：" + exchange.getCouponPwd();
		}
		String mallUrl = "http://go.deals.example/mall/" + exchange.getMallUrl() + "/";

		Intent intent = new Intent(activity, ShowUserQuanDialogActivity.class);
		intent.putExtra("content", couponCode + couponPwd);
		intent.putExtra("mallurl", mallUrl);// 商家地址
		// The code and password are also passed raw, apart from the formatted content.
		intent.putExtra("CouponCode", exchange.getCouponCode());
		intent.putExtra("CouponPwd", exchange.getCouponPwd());
		activity.startActivity(intent);
	}
}
