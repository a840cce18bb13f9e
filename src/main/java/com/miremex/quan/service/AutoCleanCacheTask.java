/*
 * Runs AutoCleanCacheService.deleteRecursive on the service's files directory off the main thread
 * and turns any exception into a false result. Back on the main thread, it stops the service
 * whether or not the deletion succeeded.
 */
package com.miremex.quan.service;

import android.os.AsyncTask;

import java.io.File;

class AutoCleanCacheTask extends AsyncTask<String, Void, Boolean> {
	final AutoCleanCacheService service;

	AutoCleanCacheTask(AutoCleanCacheService service) {
		super();
		this.service = service;
	}

	protected Boolean doInBackground(String... params) {
		return cleanCache(params);
	}

	protected Boolean cleanCache(String... params) {
		File rootFile = new File(service.filesDirPath);
		Boolean flag = true;
		try {
			service.deleteRecursive(rootFile);
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	protected void onPostExecute(Boolean result) {
		finishClean(result);
	}

	protected void finishClean(Boolean result){
		super.onPostExecute(result);
		service.stopSelf(); 
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
