/*
 * Jumps the fragment's list back to its first row on click; setSelection moves without a scroll
 * animation.
 */
package com.miremex.quan.view;

import android.view.View;

class SearchRecommendScrollTopListener
	implements View.OnClickListener
{

	final SearchViewRecommendFragment fragment;

	SearchRecommendScrollTopListener(SearchViewRecommendFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onClick(View view)
	{
		fragment.listView.setSelection(0);
	}
}
