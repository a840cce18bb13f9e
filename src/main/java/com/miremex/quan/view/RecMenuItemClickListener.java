/*
 * Highlights the tapped recommendation menu row, stores its name as latestTitle, and passes a key
 * and a value to the fragment's onMenuSelected. The key is chosen from the item's URL or title.
 */
package com.miremex.quan.view;

import android.view.View;
import android.widget.AdapterView;

class RecMenuItemClickListener implements AdapterView.OnItemClickListener {
	final RecMenuFragment fragment;
	RecMenuItemClickListener(RecMenuFragment recMenuFragment){
		fragment = recMenuFragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.adapter.setSelectedPosition(position);
		fragment.adapter.notifyDataSetChanged();
		fragment.latestTitle = fragment.menuModels.get(position).getName();	    

			// The checks run in order. URL guonei goes under infonation, cuxiao under CatUrl, All
			// under CatUrl with an empty value, and a title of 分类浏览 under CatUrl with its URL.
			// Anything else, such as URL "abc" with another title, goes under BrightUrl.
			if (fragment.menuModels.get(position).getUrl().equals("guonei")) {

				fragment.onMenuSelected("infonation", fragment.menuModels.get(position).getUrl());

			} else if (fragment.menuModels.get(position).getUrl().equals("cuxiao")) {

				fragment.onMenuSelected("CatUrl", fragment.menuModels.get(position).getUrl());

			}else if(fragment.menuModels.get(position).getUrl().equals("All")){
				//全部
				fragment.onMenuSelected("CatUrl", "");
			}else if(fragment.menuModels.get(position).getTitle().equals("分类浏览")){
				fragment.onMenuSelected("CatUrl", fragment.menuModels.get(position).getUrl());
			}
			else {

				fragment.onMenuSelected("BrightUrl", fragment.menuModels.get(position).getUrl());
			}

	}
}
