/*
 * Selecting a mall in the menu highlights the row and keeps its name as the title. It then passes
 * the row's URL to the fragment under the key mallUrl.
 */
package com.miremex.quan.view;

import android.view.View;
import android.widget.AdapterView;

class QuanMenuItemClickListener implements AdapterView.OnItemClickListener {
	final QuanMenuFragment fragment;
	QuanMenuItemClickListener(QuanMenuFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Redrawing after setSelectedPosition is what moves the highlight.
		fragment.adapter.setSelectedPosition(position);
		fragment.adapter.notifyDataSetChanged();
		//获取点击的标题
		fragment.allMerchantsTitle = fragment.menuModels.get(position).getName();
		fragment.onMenuSelected("mallUrl", fragment.menuModels.get(position).getUrl());

	}

}
