package com.miremex.quan.view;

import android.content.DialogInterface;

/**
 * Confirm button of the delete dialog; it carries the row chosen by the long press.
 */
class CollectDeleteDialogListener
	implements DialogInterface.OnClickListener
{

	private final int position;
	final ShoucangActivity activity;

	CollectDeleteDialogListener(ShoucangActivity activity, int position)
	{
		this.activity = activity;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		// deleteState is set before deleteCollect because the delete thread and the handler both
		// read it.
		activity.deleteState = position;
		activity.deleteCollect();
	}
}
