/*
 * Opens DetailActivity for a tapped HaiTao result. It builds inline the same extras that
 * SearchRecommendItemClickListener.detail builds, with collectcount fixed at 1, or shows a toast
 * when no data has loaded.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.quan.util.UIHelper;

/**
 * 点击某一条的事件
 */
class SearchHaiTaoItemClickListener implements AdapterView.OnItemClickListener{
	final SearchViewHaiTaoFragment fragment;
	SearchHaiTaoItemClickListener(SearchViewHaiTaoFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on the footer row are ignored; only data rows open a detail page.
		if (view != fragment.listView.getFooterView()) {
		
			// A null or empty list means no data arrived, so the user is asked to refresh instead.
			if (fragment.dataList != null && fragment.dataList.size() > 0) {
				// Position is used directly as the dataList index, with no offset.
				String infoID = fragment.dataList
						.get(position).getInfoID();
				// 取出标题
				String infoTitle = fragment.dataList.get(position)
						.getInfoTitle();
				// 传递参数
				Bundle bundle = new Bundle();
				// These key names match the ones SearchRecommendItemClickListener.detail uses for
				// the other tabs, so the detail screen receives the same extras from every tab.
				bundle.putString("infoid", infoID);
				bundle.putString("infotitle", infoTitle);
				// collectcount is always 1 here, unlike the recommend list, which reads it from
				// the item.
				bundle.putInt("collectcount", 1);
				
				int infotype = fragment.dataList.get(position)
				.getInfoType();
				// Only info types 1, 2 and 5 set a bar title; any other type leaves bartitle
				// unset.
				if(infotype == 1){
					bundle.putString("bartitle", "优惠详情");
				}else if(infotype == 2){
					bundle.putString("bartitle", "发现详情");
				}else if(infotype == 5){
					bundle.putString("bartitle", "海淘详情");
				}
				
				// The intent targets DetailActivity within this app, starting from the fragment's
				// host activity.
				Intent intent = new Intent(fragment.getActivity(),
						DetailActivity.class);
				intent.putExtras(bundle);

				fragment.startActivity(intent);
				
				// On success the footer returns to its hint state; both outcomes clear
				// loadingMore.
				fragment.listView.showHint();
				fragment.listView.setLoadingMore(false);
			} else {
				// Cleared before the toast, the same as on the success path.
				fragment.listView.setLoadingMore(false);
				UIHelper.ToastMessage(fragment.getActivity(), "网络不给力,请刷新重试");
			}
		}
	}
}
