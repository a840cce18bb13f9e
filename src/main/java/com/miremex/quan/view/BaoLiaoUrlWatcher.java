/*
 * TextWatcher that records the text in beforeTextChanged and, in afterTextChanged, trims it back
 * to 120 characters and puts the cursor back in urlEdit.
 */
package com.miremex.quan.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Caps the URL field at 120 characters by undoing the keystroke, or the
 * part of a paste, that goes over the limit.
 */
class BaoLiaoUrlWatcher
	implements TextWatcher
{

	private boolean active;
	private int selectionEnd;
	private int selectionStart;
	final BaoLiaoActivity activity;
	private CharSequence tv;

	BaoLiaoUrlWatcher(BaoLiaoActivity activity)
	{
		this.activity = activity;
		active = true;
	}

	public void afterTextChanged(Editable editable)
	{
		// The selection is read from urlEdit, the field this watcher limits.
		selectionStart = activity.urlEdit.getSelectionStart();
		selectionEnd = activity.urlEdit.getSelectionEnd();
		// Over the limit: drop what goes past it and restore the cursor
		if (tv.length() > 120)
		{
			Toast.makeText(activity, "\u5B57\u6570\u9650\u5236120", Toast.LENGTH_SHORT).show();
			// Removes in one delete the characters past the limit that end at the cursor (the
			// one typed, or the end of a paste), and puts the cursor back where they began.
			int i = selectionStart - (tv.length() - 120);
			// Example: if tv has 125 characters and the cursor is at 60, then i = 60 - 5 = 55,
			// characters 55 to 60 are deleted, and the cursor is left at 55.
			editable.delete(i, selectionEnd);
			// setText runs the watcher again, which stops once the length is back within the
			// limit.
			activity.urlEdit.setText(editable);
			// setText replaces the selection, so the cursor has to be placed again afterwards.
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
