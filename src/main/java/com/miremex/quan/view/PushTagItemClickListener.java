/*
 * Toggles one push-tag row. The row's checkbox flips, and the adapter's static isCheckedMap
 * records the new state under the row position. The item's URL is then added to or removed from
 * the stored push tags to match.
 */
package com.miremex.quan.view;

import android.view.View;
import android.widget.AdapterView;

import com.miremex.quan.adapter.CheckableAdapter;

class PushTagItemClickListener implements AdapterView.OnItemClickListener {

	final PushTagActivity activity;
	PushTagItemClickListener(PushTagActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row tag must be the adapter's CheckableViewHolder. The position indexes both
		// isCheckedMap and menuModels.
		CheckableAdapter.CheckableViewHolder holder = (CheckableAdapter.CheckableViewHolder)view.getTag();
   	    holder.checkBox.toggle();
		CheckableAdapter.isCheckedMap.put(position, holder.checkBox.isChecked());

	    // This reads the state after toggle(), so a box that is now checked adds the tag.
	    if(holder.checkBox.isChecked()){
	    	activity.configUtil.addPushTag(activity.menuModels.get(position).getUrl());
	    }else{
	    	activity.configUtil.delePushTag(activity.menuModels.get(position).getUrl());
	    }
	}
	
}
