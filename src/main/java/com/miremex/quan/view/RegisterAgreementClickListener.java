/*
 * Opens the agreement screen from the registration activity on each click of the bound view; the
 * intent carries no extras.
 */
package com.miremex.quan.view;

import android.content.Intent;
import android.view.View;

class RegisterAgreementClickListener implements View.OnClickListener{

	final RegisterActivity activity;
	
	RegisterAgreementClickListener(RegisterActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.startActivity(new Intent(activity,AgreementActivity.class));
	}

}
