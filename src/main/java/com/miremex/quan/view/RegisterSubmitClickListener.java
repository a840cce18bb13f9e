/*
 * Submits the registration form by running the activity's input validation on each click of the
 * bound view.
 */
package com.miremex.quan.view;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener{

	final RegisterActivity activity;
	
	RegisterSubmitClickListener(RegisterActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.validateInput();
	}

}
