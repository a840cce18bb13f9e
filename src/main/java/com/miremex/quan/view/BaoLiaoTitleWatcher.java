package com.miremex.quan.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Caps the title field at 50 characters by undoing the keystroke that goes over the limit.
 */
class BaoLiaoTitleWatcher
	implements TextWatcher
{

	private boolean active;
	private int selectionEnd;
	private int selectionStart;
	final BaoLiaoActivity activity;
	private CharSequence tv;

	BaoLiaoTitleWatcher(BaoLiaoActivity activity)
	{
		this.activity = activity;
		active = true;
	}

	public void afterTextChanged(Editable editable)
	{
		// The cursor is read before the delete, so the removed range is the character just before
		// it.
		selectionStart = activity.titleEdit.getSelectionStart();
		selectionEnd = activity.titleEdit.getSelectionEnd();
		// Over the limit: drop the last typed character and restore the cursor
		if (tv.length() > 50)
		{
			Toast.makeText(activity, "\u5B57\u6570\u9650\u523650", 0).show();
			editable.delete(-1 + selectionStart, selectionEnd);
			int i = selectionStart;
			// setText runs the watcher again, but by then the length is back within the limit.
			activity.titleEdit.setText(editable);
			activity.titleEdit.setSelection(i);
		}
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
		// tv is only set here, and the text view calls this before afterTextChanged.
		tv = charsequence;
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}
}
