/*
 * Opens the detail page for a tapped Recommend result, passing the item's review count as
 * collectcount. Its static detail builder is also used by the Discover tab, so a change there
 * affects both.
 */
package com.miremex.quan.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.quan.model.InfoListModel;
import com.miremex.quan.util.UIHelper;

/**
 * 点击某一条的事件：打开详情，评论数作为collectcount
 */
class SearchRecommendItemClickListener implements AdapterView.OnItemClickListener{

	final SearchViewRecommendFragment fragment;
	SearchRecommendItemClickListener(SearchViewRecommendFragment fragment){
		
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on the list's footer row are ignored.
		if (view != fragment.listView.getFooterView()) {
			if (fragment.dataList != null && fragment.dataList.size() > 0) {
				// Defaults to 1 when the review count is not a number.
				int collectcount = 1;
				try {
					// For example, "12" gives 12, while an empty, null or non-numeric string
					// throws NumberFormatException and leaves 1.
					collectcount = Integer.parseInt(fragment.dataList.get(position).getInfoReview());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				fragment.startActivity(detail(fragment.getActivity(), fragment.dataList.get(position), collectcount));
			} else {
				UIHelper.ToastMessage(fragment.getActivity(), "网络不给力,请刷新重试");
			}
			// Clears the list's loading state whether or not a page was opened.
			fragment.listView.setLoading(false);
		}
	}

	/**
	 * 详情页：infoid、infotitle、collectcount，以及按信息类型（1、2、5）给出的标题
	 */
	static Intent detail(Context context, InfoListModel model, int collectcount) {
		// Fields are read from the model without null checks.
		Bundle bundle = new Bundle();
		bundle.putString("infoid", model.getInfoID());
		bundle.putString("infotitle", model.getInfoTitle());
		bundle.putInt("collectcount", collectcount);
		int infotype = model.getInfoType();
		// Any type other than 1, 2 or 5 adds no bartitle extra.
		if (infotype == 1) {
			bundle.putString("bartitle", "优惠详情");
		} else if (infotype == 2) {
			bundle.putString("bartitle", "发现详情");
		} else if (infotype == 5) {
			bundle.putString("bartitle", "海淘详情");
		}
		Intent intent = new Intent(context, DetailActivity.class);
		intent.putExtras(bundle);
		// The intent is only built here; callers start it.
		return intent;
	}

}
