/*
 * Opens DetailActivity for the tapped row, passing the item's info id and title and a fixed bar
 * title in a Bundle under the keys infoid, infotitle and bartitle.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class CollectItemClickListener
	implements AdapterView.OnItemClickListener
{

	final ShoucangActivity activity;

	CollectItemClickListener(ShoucangActivity activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position is used directly as a collectList index, so it holds only while the list rows
		// line up with collectList.
		String infoId = activity.collectList.get(position).getInfoID();
		String infoTitle = activity.collectList.get(position).getInfoTitle();
		Bundle bundle = new Bundle();
		bundle.putString("infoid", infoId);
		bundle.putString("infotitle", infoTitle);
		bundle.putString("bartitle", "\u4f18\u60e0\u8be6\u60c5");
		Intent intent = new Intent(activity, DetailActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
