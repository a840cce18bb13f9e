/*
 * Opens the coupon detail screen for a tapped list row, passing that coupon's giftID as the extra
 * that QuanDetailRetryListener reads back.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class QuanItemClickListener implements AdapterView.OnItemClickListener {

	final QuanFragment fragment;
	QuanItemClickListener(QuanFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1, int position,
			long arg3) {
		// List positions count the banner header row when there is one.
		position = position-fragment.listView.getHeaderViewsCount();
		
		// With one header row, list position 3 maps to quanList index 2. A tap on the header gives
		// -1, so get throws and the catch only logs it.
		try{
			Intent intent = new Intent(fragment.getActivity(), QuanDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("giftID", fragment.quanList.get(position).getGiftID());
		 	intent.putExtras(bundle);
		    fragment.startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	

}
