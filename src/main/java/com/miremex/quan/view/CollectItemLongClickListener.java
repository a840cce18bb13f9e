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

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.showItemDialog(position);
		// Returning true consumes the long press, so the row's click does not open the deal too.
		return true;
	}
}
