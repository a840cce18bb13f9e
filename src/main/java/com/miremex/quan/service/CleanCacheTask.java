/*
 * Deletes the directory at CleanService's filesDirPath off the main thread through that service's
 * deleteRecursive; any exception is printed and reported as false. finishClean then runs on the
 * main thread and stops the service in every case.
 */
package com.miremex.quan.service;

import android.content.Intent;
import android.os.AsyncTask;

import java.io.File;

class CleanCacheTask extends AsyncTask<String, Void, Boolean> {
	final CleanService service;

	CleanCacheTask(CleanService service) {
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
		// The "com.miremex.clean" broadcast with result "ok" is sent only on success. A failure
		// sends nothing, so receivers never hear of it.
		if (result) {
			Intent intent = new Intent();
			intent.setAction("com.miremex.clean");
			intent.putExtra("result", "ok");
			// Sent as an ordered broadcast with no receiver permission, so any receiver registered
			// for the action can get it.
			service.sendOrderedBroadcast(intent, null);
		}
		service.stopSelf(); 
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
