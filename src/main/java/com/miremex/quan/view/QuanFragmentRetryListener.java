/*
 * Retry button for the list: it starts the header refresh again and hides the error layout until
 * another failure shows it.
 */
package com.miremex.quan.view;

import android.view.View;

class QuanFragmentRetryListener implements View.OnClickListener{
	final QuanFragment fragment;
	QuanFragmentRetryListener(QuanFragment fragment){
		this.fragment = fragment;
	}
@Override
public void onClick(View arg0) {
	
	fragment.refreshView.startHeaderRefresh();
	fragment.errorLayout.setVisibility(View.GONE);
}
}
