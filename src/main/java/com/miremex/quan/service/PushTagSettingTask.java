/*
 * AsyncTask tied to a PushTagSettingService: doInBackground delegates to runInBackground, which
 * returns null, and finishSetup passes that result to the base onPostExecute without touching the
 * service.
 */
package com.miremex.quan.service;

import android.os.AsyncTask;

class PushTagSettingTask extends AsyncTask<String, Void, Boolean> {
	final PushTagSettingService service;

	PushTagSettingTask(PushTagSettingService service) {
		super();
		this.service = service;
	}

	protected Boolean doInBackground(String... params) {
		return runInBackground(params);
	}

	protected Boolean runInBackground(String... params) {
		return null;
	}

	protected void onPostExecute(Boolean result) {
		finishSetup(result);
	}

	protected void finishSetup(Boolean result){
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
