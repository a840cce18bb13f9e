/*
 * Copies the code string given at construction to the system clipboard on each click, replacing
 * what it held, and shows a short confirming toast.
 */
package com.miremex.quan.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.miremex.quan.util.UIHelper;

class QuanCopyCodeListener
	implements View.OnClickListener
{

	private final String code;
	final ShowQuanDialogActivity activity;

	QuanCopyCodeListener(ShowQuanDialogActivity activity, String s)
	{
		this.activity = activity;
		code = s;
	}

	public void onClick(View view)
	{
		((ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(code);
		// The toast uses the application context instead of the activity.
		UIHelper.showToast(activity.getApplicationContext(), "\u5238\u7801\u5DF2\u590D\u5236\u5230\u526A\u5207\u677F", Toast.LENGTH_SHORT);
	}
}
