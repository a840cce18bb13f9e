package com.miremex.quan.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.quan.model.MyCollectModel;

/**
 * Opens the detail screen for the tapped collected item.
 */
class CollectItemClickListener
	implements AdapterView.OnItemClickListener
{

	final ShoucangActivity activity;

	CollectItemClickListener(ShoucangActivity activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		// The position indexes collectList directly, so list rows and list entries must stay
		// one-to-one, with no header offset.
		String s = ((MyCollectModel)activity.collectList.get(i)).getInfoID();
		String s1 = ((MyCollectModel)activity.collectList.get(i)).getInfoTitle();
		Bundle bundle = new Bundle();
		// These keys must match the ones DetailActivity reads from its extras.
		bundle.putString("infoid", s);
		bundle.putString("infotitle", s1);
		bundle.putString("bartitle", "\u4f18\u60e0\u8be6\u60c5");
		Intent intent = new Intent(activity, DetailActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
