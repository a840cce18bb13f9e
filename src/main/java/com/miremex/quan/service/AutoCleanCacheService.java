/*
 * Each start measures the miremex/cache folder under the app's files directory. Above the limit,
 * it deletes the files directory through a background AutoCleanCacheTask, which then stops the
 * service; otherwise the service stops itself at once. onBind returns null, so the service only
 * runs when started. filesDirPath is set in onCreate and is read by the task.
 */
package com.miremex.quan.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.miremex.quan.util.FileSizeUtil;

import java.io.File;

public class AutoCleanCacheService extends Service {
	
	private Context context;
	String filesDirPath;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		filesDirPath = context.getFilesDir().toString();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// When cleaning starts, the service keeps running until AutoCleanCacheTask.finishClean
		// calls stopSelf.
		boolean shouldclean = isCacheOverLimit();
		if (shouldclean) {
			clearCache();
		}else {
			stopSelf();
		}
		return super.onStartCommand(intent, START_FLAG_RETRY, startId);
	}
	
	/**
	 * Deletes the whole files directory, which is wider than the miremex/cache folder measured by
	 * isCacheOverLimit.
	 */
	public void clearCache(){
		new AutoCleanCacheTask(this).execute("");
	}
	
	// cache counts as too large above 15 MB
	public boolean isCacheOverLimit(){
		boolean isCacheOverLimit = false;
		String size = FileSizeUtil.getSize(filesDirPath + "/miremex/cache/");
		if (size.contains("MB")) {
			Log.i("autocleansize", size);
			Double num = Double.parseDouble(size.substring(0, size.indexOf("B") - 1));
			Log.i("return", num + "");
			// Takes the text before M as the number, so "20.5MB" gives 20.5, which is above 15 and
			// returns true; a size string without "MB" returns false with no parsing.
			if (Double.parseDouble(size.substring(0, size.indexOf("M"))) > 15) {
				isCacheOverLimit = true;
			}
		}
		return isCacheOverLimit;

	}

	/**
	 * Deletes children before their parent, because File.delete fails on a non-empty directory; a
	 * path that does not exist is skipped.
	 */
	public void deleteRecursive(File fileOrDirectory) {
		if ( fileOrDirectory.exists()) {
			if (fileOrDirectory.isFile()) {
				fileOrDirectory.delete();
			}else if (fileOrDirectory.isDirectory()) {
				File[] files = fileOrDirectory.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteRecursive(files[i]);
				}
			}
			fileOrDirectory.delete();
		}
	}

}
