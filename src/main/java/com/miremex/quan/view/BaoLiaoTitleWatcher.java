package com.miremex.quan.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Caps the title field at 50 characters by undoing the keystroke, or the
 * part of a paste, that goes over the limit.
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
		// The cursor is read before the delete, so the removed range ends at it.
		selectionStart = activity.titleEdit.getSelectionStart();
		selectionEnd = activity.titleEdit.getSelectionEnd();
		// Over the limit: drop what goes past it and restore the cursor
		if (tv.length() > 50)
		{
			Toast.makeText(activity, "\u5B57\u6570\u9650\u523650", Toast.LENGTH_SHORT).show();
			// Removes in one delete the characters past the limit that end at the cursor (the
			// one typed, or the end of a paste), and puts the cursor back where they began.
			int i = selectionStart - (tv.length() - 50);
			editable.delete(i, selectionEnd);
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
