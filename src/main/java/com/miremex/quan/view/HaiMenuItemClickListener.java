/*
 * Handles taps on the fragment's menu list. It marks the tapped row as selected in the adapter and
 * records the row's name as the fragment's latest label. It then passes the row's URL to the
 * fragment's showInMain under a key that depends on the row.
 */
package com.miremex.quan.view;

import android.view.View;
import android.widget.AdapterView;

class HaiMenuItemClickListener implements AdapterView.OnItemClickListener {
	final HaiMenuFragment fragment;

	HaiMenuItemClickListener(HaiMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		this.fragment.adapter.setSelectedPosition(position);
		this.fragment.adapter.notifyDataSetChanged();
		this.fragment.latestLabel = this.fragment.menuModels.get(position)
				.getName();

		// A URL equal to "All" sends an empty caturl. Rows titled 分类浏览 send their URL as caturl,
		// and every other row sends it as BrightUrl.
		if (this.fragment.menuModels.get(position).getUrl().equals("All")) {
			this.fragment.showInMain("caturl", "");
		} else if (this.fragment.menuModels.get(position).getTitle().equals("分类浏览"))
			this.fragment.showInMain("caturl",
					this.fragment.menuModels.get(position).getUrl());
		else
			this.fragment.showInMain("BrightUrl",
					this.fragment.menuModels.get(position).getUrl());

	}
}
