package com.miremex.quan.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Caps the URL field at 120 characters by undoing the keystroke that goes over the limit.
 */
class BaoLiaoContentWatcher
	implements TextWatcher
{

	private boolean active;
	private int selectionEnd;
	private int selectionStart;
	final BaoLiaoActivity activity;
	private CharSequence tv;

	BaoLiaoContentWatcher(BaoLiaoActivity activity)
	{
		this.activity = activity;
		active = true;
	}

	public void afterTextChanged(Editable editable)
	{
		// The selection is read from urlEdit, the field this watcher limits.
		selectionStart = activity.urlEdit.getSelectionStart();
		selectionEnd = activity.urlEdit.getSelectionEnd();
		// Over the limit: drop the last typed character and restore the cursor
		if (tv.length() > 120)
		{
			Toast.makeText(activity, "\u5B57\u6570\u9650\u5236120", 0).show();
			editable.delete(-1 + selectionStart, selectionEnd);
			int i = selectionStart;
			// setText runs the watcher again, which stops once the length is back within the
			// limit.
			activity.urlEdit.setText(editable);
			activity.urlEdit.setSelection(i);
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
