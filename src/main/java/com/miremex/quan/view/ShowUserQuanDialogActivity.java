/*
 * Shows a coupon in a dialog-styled screen with its own layout and a scrollable message. It reads
 * "content", "mallurl", "CouponCode" and "CouponPwd" from the intent. It hides the image and any
 * copy button whose value is null or empty. Each value is handed to the listener of its button,
 * and the close button is labelled 确定.
 */
package com.miremex.quan.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.quan.R;

public class ShowUserQuanDialogActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_userquandialog);
		Intent intent = getIntent();
		// 获取内容信息
		String content = intent.getStringExtra("content");
		// 获取优惠券连接
		String mallurl = intent.getStringExtra("mallurl");
		// 获取优惠券码
		String couponCode = intent.getStringExtra("CouponCode");
		// 获取优惠券密码
		String couponPwd = intent.getStringExtra("CouponPwd");
		Button positiveButton = (Button) findViewById(R.id.positiveButton);
		Button negativeButton = (Button) findViewById(R.id.negativeButton);
		Button copycode_bn = (Button) findViewById(R.id.copycode_bn);
		Button copypsw_bn = (Button) findViewById(R.id.copypsw_bn);

		TextView title = (TextView) findViewById(R.id.title_dialog);
		EditText message = (EditText) findViewById(R.id.message_dialog);
		// Lets long content scroll inside the message field rather than stretching it.
		message.setMovementMethod(new ScrollingMovementMethod());

		ImageView img = (ImageView) findViewById(R.id.img_quandialog);
		// A missing password and an empty one are handled the same way, and only the password copy
		// button is affected.
		if (couponPwd == null || "".equals(couponPwd)) {
			copypsw_bn.setVisibility(View.GONE);
		}
		if (couponCode == null || "".equals(couponCode)) {
			copycode_bn.setVisibility(View.GONE);
		}
		img.setVisibility(View.GONE);
		title.setText("优惠券信息");
		message.setText(content);
		positiveButton.setText("去使用");
		// mallurl is passed on as read, even when the extra is absent.
		positiveButton.setOnClickListener(new UserQuanOpenUrlListener(this, mallurl));
		negativeButton.setText("确定");
		negativeButton.setOnClickListener(new UserQuanCloseListener(this));

		// The listeners are attached even to hidden copy buttons.
		copycode_bn.setOnClickListener(new UserQuanCopyCodeListener(this, couponCode));
		copypsw_bn.setOnClickListener(new UserQuanCopyPasswordListener(this, couponPwd));

	}
}
