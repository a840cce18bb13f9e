package com.miremex.quan.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press asks to confirm deleting that row.
 */
class CollectItemLongClickListener
	implements AdapterView.OnItemLongClickListener
{

	final ShoucangActivity activity;

	CollectItemLongClickListener(ShoucangActivity activity)
	{
		this.activity = activity;
	}

	public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		activity.showItemDialog(i);
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
