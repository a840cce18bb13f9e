/*
 * Drives the select-all box on the push-tag screen. Checking it clears the stored tags and then
 * writes every menu item's URL. Unchecking it only clears them. Either way the adapter reloads its
 * checked state and redraws.
 */
package com.miremex.quan.view;

import android.widget.CompoundButton;

class PushTagCheckListener implements CompoundButton.OnCheckedChangeListener {

	final PushTagActivity activity;
	PushTagCheckListener(PushTagActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){   //全选
			activity.setCheckBoxText("全不选");
			// Clearing runs before the loop, so the tags written afterwards are exactly the
			// current menu URLs.
			activity.configUtil.clearPushTag();
			for(int i=0; i<activity.menuModels.size(); i++){
				activity.configUtil.setAllPushTag(activity.menuModels.get(i).getUrl());
			}
			activity.adapter.loadCheckedState();
			activity.adapter.notifyDataSetChanged();

		}else{
			activity.setCheckBoxText("全选");
			activity.configUtil.clearPushTag();
			activity.adapter.loadCheckedState();
			activity.adapter.notifyDataSetChanged();
		}
	
	}
	
}
