/*
 * Main-thread handler for the coupon detail screen; each message code updates the activity's views
 * from results posted to it. Code 51 stores the loaded QuanModel in activity.quan and fills the
 * detail views. Code 52 shows the network error layout, 53 handles an exchange reply, 54 reports a
 * timeout, and 13 redraws the user's points and gold. The quan stored by 51 is read later, by case
 * 53 when building the mall link and by the receive button.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.miremex.quan.model.ApplyQuanModel;
import com.miremex.quan.model.QuanModel;
import com.miremex.quan.util.DebugUtil;
import com.miremex.quan.util.UIHelper;

class QuanDetailHandler extends Handler {

	final QuanDetailActivity activity;
QuanDetailHandler(QuanDetailActivity activity){
	this.activity = activity;
}
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		
		switch (msg.what) {
		case 51:
			
			activity.quan = (QuanModel) msg.obj;

			activity.nameView.setText(activity.quan.getGiftName());

			activity.bitmapUtils.display(activity.imageView, activity.quan.getGiftImage());

			String discount = "优惠额度：" + activity.quan.getDiscounts();
			activity.discountView.setText(discount);
			String effectiveTime = "有效日期：" + activity.quan.getEndTime();
			activity.endTimeView.setText(effectiveTime);
			String surplus = "剩余券数：" + activity.quan.getGiftCount() + "张";
			activity.countView.setText(surplus);
			activity.contentView.setText(activity.quan.getGiftContent());
			// Html.fromHtml renders the font tags in red, and &nbsp; keeps the two-space gap that
			// plain spaces in HTML would collapse.
			String jifen = "积分：<font color=\"red\">-" + activity.quan.getReduceScore() + "</font>" + "&nbsp;&nbsp;" + "金币：<font color=\"red\">" + activity.quan.getReduceGold() +"</font>";
			activity.reduceView.setText(Html.fromHtml(jifen));
			
			String userScore = "您的积分：<font color=\"red\">" + activity.userData.getScore() + "</font>" + "&nbsp;&nbsp;" + "金币：<font color=\"red\">" + activity.userData.getGold() +"</font>";
			activity.userScoreView.setText(Html.fromHtml(userScore));
		
			// The loading layout is swapped for the scroll view, and the error layout is hidden
			// too in case an earlier failure showed it.
			activity.loadingLayout.setVisibility(View.GONE);
			activity.scrollView.setVisibility(View.VISIBLE);
			activity.netErrorLayout.setVisibility(View.GONE);
			break;
		// On a load failure only the error layout shows; the retry listener later brings the
		// loading layout back.
		case 52:
			activity.loadingLayout.setVisibility(View.GONE);
			activity.netErrorLayout.setVisibility(View.VISIBLE);
			break;
			
		case 54:
			DebugUtil.i("QuanDetailActivity", "GETQUANTIMEOUT");
			UIHelper.showToast(activity.getApplicationContext(), "貌似网络不给力", Toast.LENGTH_LONG);
			// The progress dialog is closed here as in case 53, so a timeout also returns the
			// screen to use.
			activity.progressDialog.dismiss();
			break;
		
		case 53:

			activity.progressDialog.dismiss();
			ApplyQuanModel applyQuan = (ApplyQuanModel) msg.obj;
			// Success needs status code "0" and a result of exactly "True" (case-sensitive);
			// anything else shows the fail dialog.
			if (applyQuan.getStatusCode().equals("0") && "True".equals(applyQuan.getResult())) {

				
				UIHelper.showToast(activity.getApplicationContext(), "领取成功！",
						Toast.LENGTH_SHORT);
				String couponCode = "券码：" + applyQuan.getCouponCode();
				String couponPwd = "";
				// The password line is added only when a non-empty password came back. With code
				// ABC and password 123, the content reads 券码：ABC, a newline, 密码：123, a newline,
				// then the tips.
				if (!"".equals(applyQuan.getCouponPwd())) {

					couponPwd = "\n" + "密码：" + applyQuan.getCouponPwd();
				}
				String bottomTips = "您所领取的优惠券可以在‘个人中心’—‘优惠券’查看";
				String content = couponCode + couponPwd + "\n" + bottomTips;
				// The quan's mall URL is inserted as one path segment between the fixed prefix and
				// a trailing slash.
				String mallUrl = "http://go.deals.example/mall/" + activity.quan.getMallUrl() + "/";
				

				// 优惠券显示提示框
				Intent intent = new Intent(activity, ShowQuanDialogActivity.class);
				intent.putExtra("content", content);
				intent.putExtra("mallurl", mallUrl);// 商家地址
				intent.putExtra("CouponCode", applyQuan.getCouponCode());
				intent.putExtra("CouponPwd", applyQuan.getCouponPwd());
				activity.startActivity(intent);
				// Logging in again with the stored credentials sends its reply to
				// activity.handler; case 13 below redraws points and gold from userData.
				activity.dataHelper.login(activity.userData.getUserName(),
						activity.userData.getPassword(), activity.handler);

			} else {
			
				activity.showFailDialog();
			}
			break;
		// This redraws only the points line from activity.userData, using the same markup as case
		// 51.
		case 13:
			userScore = "您的积分：<font color=\"red\">"
					+ activity.userData.getScore() + "</font>" + "&nbsp;&nbsp;"
					+ "金币：<font color=\"red\">" + activity.userData.getGold() + "</font>";
			// 刷新积分和金币显示
			activity.userScoreView.setText(Html.fromHtml(userScore));
			break;
		
			
		}
	}
}
