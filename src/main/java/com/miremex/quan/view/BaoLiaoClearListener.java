/*
 * Empties the three input fields of BaoLiaoActivity and also clears the post title, URL and
 * content held in its userData, so the form and the stored values stay in step.
 */
package com.miremex.quan.view;

import android.view.View;

class BaoLiaoClearListener
	implements View.OnClickListener
{

	final BaoLiaoActivity activity;

	BaoLiaoClearListener(BaoLiaoActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		activity.titleEdit.setText("");
		activity.urlEdit.setText("");
		activity.reasonEdit.setText("");
		activity.userData.setPostTitle("");
		activity.userData.setPostUrl("");
		activity.userData.setPostContent("");
	}
}
