/*
 * Retries a failed detail load: it shows the loading layout again and re-requests the gift detail,
 * sending the reply to activity.handler.
 */
package com.miremex.quan.view;

import android.os.Bundle;
import android.view.View;

class QuanDetailRetryListener implements View.OnClickListener {
	final QuanDetailActivity activity;
	QuanDetailRetryListener(QuanDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		//获取优惠券ID
		Bundle bundle = activity.getIntent().getExtras();
		// giftID is the extra that QuanItemClickListener puts when it opens this screen.
		String itemID = bundle.getString("giftID");
		activity.dataHelper.getGiftDetail(itemID, "", "1", activity.handler);
	}

}
