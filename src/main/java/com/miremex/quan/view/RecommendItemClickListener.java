/*
 * Opens the detail screen for a tapped list row. The row's id, title, a bar title chosen by info
 * type and a review count are packed into the intent extras; with no loaded rows it shows a
 * network toast instead.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.quan.util.UIHelper;

/**
 * 点击某条数据事件监听
 */
class RecommendItemClickListener implements AdapterView.OnItemClickListener{

	final RecommendFragment fragment;
	RecommendItemClickListener(RecommendFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on the empty placeholder view are ignored.
		if (view.getId() != fragment.emptyView.getId()) {
			if(fragment.infoList != null && fragment.infoList.size() > 0){
				String infoID = fragment.infoList.get(position).getInfoID();
				// 取出标题
				String infoTitle = fragment.infoList.get(position).getInfoTitle();
				// 传递参数
				Bundle bundle = new Bundle();
				bundle.putString("infoid", infoID);
				bundle.putString("infotitle", infoTitle);
				
				int infotype = fragment.infoList.get(position)
						.getInfoType();
				// Only types 1, 2 and 5 get a bar title; any other type leaves the key unset.
				if(infotype == 1){
					bundle.putString("bartitle", "优惠详情");
				}else if(infotype == 2){
					bundle.putString("bartitle", "发现详情");
				}else if(infotype == 5){
					bundle.putString("bartitle", "海淘详情");
				}
				
				// Stays 1 when the review text is null or not a whole number: "12" gives 12, while
				// "12a" keeps 1.
				int collectcount = 1;
				try {
					collectcount = Integer.parseInt(fragment.infoList.get(position).getInfoReview());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				bundle.putInt("collectcount", collectcount);
				
				Intent intent = new Intent(fragment.getActivity(),
						DetailActivity.class);
				intent.putExtras(bundle);
				fragment.startActivity(intent);
				// Refresh is switched off in the shared config once the detail screen has been
				// started.
				fragment.config.setIsCanRefresh(false);

			}else {
				UIHelper.ToastMessage(fragment.getActivity(), "网络不给力,请刷新重试");
			}
		}

	
	
	}

}
