/*
 * With no network it only shows a toast. Otherwise it reads the id, title and type of the entry at
 * the tapped position from the fragment's infoList and passes them in a Bundle to DetailActivity.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.miremex.quan.util.NetUtil;
import com.miremex.quan.util.UIHelper;
import com.miremex.quan.widget.PLA_AdapterView;

// Opens the detail page of the tapped item, ignoring taps on the list's footer view.
class DiscoverItemClickListener implements PLA_AdapterView.OnItemClickListener {

	final DiscoverFragment fragment;

	DiscoverItemClickListener(DiscoverFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
		if (!NetUtil.isNetworkAvailable(fragment.getActivity())) {
			UIHelper.showToast(fragment.getActivity(), "貌似网络不给力",
					Toast.LENGTH_SHORT);
		} else {
			if (view.getId() != fragment.footerView.getId()) {
				String keyInfoId = "";
				String keyInfoTitle = "";
				// collectCount is always 1 for this listener.
				int collectCount = 1;
				// A null or empty infoList shows the network toast instead. position indexes
				// infoList directly, so it must line up with the list's data.
				if (fragment.infoList != null && fragment.infoList.size() > 0) {
					keyInfoId = fragment.infoList.get(position).getInfoID();
					keyInfoTitle = fragment.infoList.get(position)
							.getInfoTitle();
					Bundle mBundle = new Bundle();
					mBundle.putString("infoid", keyInfoId);
					mBundle.putString("infotitle", keyInfoTitle);
					mBundle.putInt("collectcount", collectCount);
					int bartitleId = fragment.infoList.get(position)
							.getInfoType();
					// Only types 1, 2 and 5 add a bartitle. Example: type 5 gives the
					// overseas-shopping detail title. Any other type leaves the key out of the
					// Bundle.
					if (bartitleId == 1) {
						mBundle.putString("bartitle", "优惠详情");
					} else if (bartitleId == 2) {
						mBundle.putString("bartitle", "发现详情");
					} else if (bartitleId == 5) {
						mBundle.putString("bartitle", "海淘详情");
					}
					Intent intent = new Intent(fragment.getActivity(),
							DetailActivity.class);
					intent.putExtras(mBundle);
					fragment.startActivity(intent);
				} else {
					UIHelper.ToastMessage(fragment.getActivity(), "貌似网络不给力");
				}
			}
		}
	}

}
