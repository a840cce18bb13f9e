/*
 * Click handler that copies the title, URL and reason text into the activity's userData and
 * confirms with a toast.
 */
package com.miremex.quan.view;

import android.view.View;

import com.miremex.quan.util.UIHelper;

/**
 * Keeps the three input fields as the draft that BaoLiaoActivity restores on its next open.
 */
class BaoLiaoSaveListener
	implements View.OnClickListener
{

	final BaoLiaoActivity activity;

	BaoLiaoSaveListener(BaoLiaoActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		// Each click overwrites the whole draft, and empty fields are stored as empty strings.
		activity.userData.setPostTitle(activity.titleEdit.getText().toString());
		activity.userData.setPostUrl(activity.urlEdit.getText().toString());
		activity.userData.setPostContent(activity.reasonEdit.getText().toString());
		UIHelper.ToastMessage(activity.getApplicationContext(), "草稿已保存");
	}
}
