package com.miremex.quan.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Caps the reason field at 500 characters by undoing the keystroke that goes over the limit.
 */
class BaoLiaoDescWatcher
	implements TextWatcher
{

	private boolean active;
	private int selectionEnd;
	private int selectionStart;
	final BaoLiaoActivity activity;
	private CharSequence tv;

	BaoLiaoDescWatcher(BaoLiaoActivity activity)
	{
		this.activity = activity;
		active = true;
	}

	public void afterTextChanged(Editable editable)
	{
		// The cursor is read before the delete, so the character just before it is removed.
		selectionStart = activity.reasonEdit.getSelectionStart();
		selectionEnd = activity.reasonEdit.getSelectionEnd();
		// Over the limit: drop the last typed character and restore the cursor
		if (tv.length() > 500)
		{
			Toast.makeText(activity, "\u5B57\u6570\u9650\u5236500", 0).show();
			editable.delete(-1 + selectionStart, selectionEnd);
			int i = selectionStart;
			// setText runs the watcher again, which finds the length within the limit.
			activity.reasonEdit.setText(editable);
			activity.reasonEdit.setSelection(i);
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
