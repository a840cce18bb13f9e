/*
 * Item click handler for DisMenuFragment's menu list: it updates the adapter's highlight and the
 * fragment's defaultTitle, then hands one key and URL to notifyMainActivity.
 */
package com.miremex.quan.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Marks the tapped row as selected and keeps its name as the default title. It forwards the row's
 * URL under "CatUrl" for items titled "分类浏览", and under "MallUrl" for all others.
 */
class DisMenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final DisMenuFragment fragment;

	DisMenuItemClickListener(DisMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.menuAdapter.setSelectedPosition(position);
		// notifyDataSetChanged redraws the rows so the new highlight shows.
		fragment.menuAdapter.notifyDataSetChanged();
		// defaultTitle is set before notifying, so it already holds the tapped name when the main
		// activity is told.
		fragment.defaultTitle = fragment.menuList.get(position).getName();
			// The row's title picks the key, and every tap sends exactly one notification.
			if(fragment.menuList.get(position).getTitle().equals("分类浏览")){
				// The URL "All" is passed on as an empty string, not literally.
				if(fragment.menuList.get(position).getUrl().equals("All")){
					fragment.notifyMainActivity("CatUrl", "");
				}else{
					fragment.notifyMainActivity("CatUrl", fragment.menuList.get(position).getUrl());
				}
			}else{
				if(fragment.menuList.get(position).getUrl().equals("All")){
					fragment.notifyMainActivity("MallUrl", "");
				}else{
					fragment.notifyMainActivity("MallUrl", fragment.menuList.get(position).getUrl());
				}
			}
	}
}
