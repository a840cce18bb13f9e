/*
 * Turns message codes into CenterFragment UI updates on the handler's thread: 1 shows the
 * logged-out view, 2 the logged-in view with user info, 3 rechecks login state, 4 does what 2 does
 * and also shows the check-in detail text, 5 disables the check-in button with new text, and 6
 * only toasts. Other codes do nothing.
 */
package com.miremex.quan.view;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.miremex.quan.util.UIHelper;

class CenterHandler extends Handler
{

	final CenterFragment fragment;

	CenterHandler(CenterFragment fragment)
	{
		this.fragment = fragment;
	}

	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
		case 2:
			fragment.showLoggedInView();
			fragment.updateUserInfo();
			break;

		case 1:
			fragment.showLoggedOutView();
			break;

		case 3:
			fragment.refreshLoginState();
			break;

		case 4:
			fragment.showLoggedInView();
			fragment.updateUserInfo();
			fragment.checkInDetailText.setVisibility(View.VISIBLE);
			// message.obj must be a String here, rendered as HTML.
			fragment.checkInDetailText.setText(Html.fromHtml((String)message.obj));
			break;

		case 5:
			UIHelper.ToastMessage(fragment.getActivity(), "\u4ECA\u5929\u5DF2\u7B7E\u5230");
			fragment.checkInButton.setText("\u5DF2\u7B7E\u5230");
			fragment.checkInButton.setClickable(false);
			break;

		case 6:
			UIHelper.ToastMessage(fragment.getActivity(), "\u7F51\u7EDC\u4E0D\u7ED9\u529B");
			break;
		}
	}
}
