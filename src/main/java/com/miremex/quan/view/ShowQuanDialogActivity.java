/*
 * Shows a coupon in a dialog-styled screen. It has the "content" text, a button that opens
 * "mallurl", a close button, and copy buttons for the coupon code and password, all read from the
 * intent extras. A copy button is hidden when its extra is null or empty. The image view is always
 * hidden.
 */
package com.miremex.quan.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.quan.R;

public class ShowQuanDialogActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_quandialog);
		Intent intent = getIntent();
		// 获取内容信息
		String content = intent.getStringExtra("content");
		// 获取优惠券码
		String couponCode = intent.getStringExtra("CouponCode");
		// 获取优惠券密码
		String couponPwd = intent.getStringExtra("CouponPwd");
		Button copycode_bn = (Button) findViewById(R.id.copycode_bn);
		Button copypsw_bn = (Button) findViewById(R.id.copypsw_bn);
		String mallurl = intent.getStringExtra("mallurl");

		Button positiveButton = (Button) findViewById(R.id.positiveButton);
		Button negativeButton = (Button) findViewById(R.id.negativeButton);
		TextView title = (TextView) findViewById(R.id.title_dialog);
		EditText message = (EditText) findViewById(R.id.message_dialog);
		ImageView img = (ImageView) findViewById(R.id.img_quandialog);
		// A null value and an empty string are handled alike. A hidden button still gets its
		// listener below, with whatever value was read.
		if (couponPwd == null || "".equals(couponPwd)) {
			copypsw_bn.setVisibility(View.GONE);
		}
		if (couponCode == null || "".equals(couponCode)) {
			copycode_bn.setVisibility(View.GONE);
		}
		img.setVisibility(View.GONE);

		title.setText("优惠券信息");
		// The message field shows the content as read; a missing extra leaves it blank.
		message.setText(content);

		positiveButton.setText("去使用");
		// The URL goes to the listener as read, and no check for a missing value is made here.
		positiveButton.setOnClickListener(new QuanOpenUrlListener(this, mallurl));

		negativeButton.setText("关闭");

		negativeButton.setOnClickListener(new QuanCloseListener(this));

		copycode_bn.setOnClickListener(new QuanCopyCodeListener(this, couponCode));

		copypsw_bn.setOnClickListener(new QuanCopyPasswordListener(this, couponPwd));

	}
}
