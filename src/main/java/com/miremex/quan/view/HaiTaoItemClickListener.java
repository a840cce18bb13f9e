/*
 * Opens the detail screen for a tapped row of the fragment's info list. Footer taps are ignored.
 * For a real row, the item's id, title and a type-based bar title go into a Bundle for
 * DetailActivity, and the list's loading state is reset. An empty or null list shows a network
 * toast and sets the retry flag instead.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.quan.util.UIHelper;

class HaiTaoItemClickListener implements AdapterView.OnItemClickListener {
	final HaiTaoFragment fragment;

	HaiTaoItemClickListener(HaiTaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps on the load-more footer do nothing here.
		if (view != fragment.listView.getFooterView()) {
			if (fragment.infoList != null && fragment.infoList.size() > 0) {
				// position indexes infoList directly, so list rows must line up one to one with
				// infoList entries.
				String InfoID = fragment.infoList.get(position).getInfoID();
				String InfoTitle = fragment.infoList.get(position).getInfoTitle();
				Bundle bundle = new Bundle();
				bundle.putString("infoid", InfoID);
				bundle.putString("infotitle", InfoTitle);
				bundle.putInt("collectcount", 1);
				int infoType = fragment.infoList.get(position).getInfoType();
				// Only types 1, 2 and 5 set bartitle; for example, type 5 gives "海淘详情", and any
				// other type leaves the key absent.
				if (infoType == 1) {
					bundle.putString("bartitle", "优惠详情");
				} else if (infoType == 2) {
					bundle.putString("bartitle", "发现详情");
				} else if (infoType == 5) {
					bundle.putString("bartitle", "海淘详情");
				}
				Intent intent = new Intent(fragment.getActivity(),
						DetailActivity.class);
				intent.putExtras(bundle);
				fragment.startActivity(intent);
				fragment.listView.showHint();
				fragment.listView.setLoadingMore(false);
				fragment.config.setHaiTimeoutRetry(false);
			} else {

				// With no data to open, the tap becomes a prompt to refresh, and the retry flag is
				// raised.
				fragment.listView.setLoadingMore(false);
				UIHelper.ToastMessage(fragment.getActivity(),
						"网络不给力,请刷新重试");
				fragment.config.setHaiTimeoutRetry(true);

			}
		}
	}
}
