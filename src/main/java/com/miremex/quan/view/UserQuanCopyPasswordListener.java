/*
 * Copies the password string given at construction to the system clipboard on each click,
 * replacing what it held, and shows a short confirming toast.
 */
package com.miremex.quan.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.miremex.quan.util.UIHelper;

class UserQuanCopyPasswordListener
	implements View.OnClickListener
{

	private final String password;
	final ShowUserQuanDialogActivity activity;

	UserQuanCopyPasswordListener(ShowUserQuanDialogActivity activity, String s)
	{
		this.activity = activity;
		password = s;
	}

	public void onClick(View view)
	{
		((ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(password);
		// The toast uses the application context instead of the activity.
		UIHelper.showToast(activity.getApplicationContext(), "\u5BC6\u7801\u5DF2\u590D\u5236\u5230\u526A\u5207\u677F", Toast.LENGTH_SHORT);
	}
}
