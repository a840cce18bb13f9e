/*
 * Service whose every start runs one CleanCacheTask with an empty-string argument instead of the
 * parent's start handling; START_NOT_STICKY keeps the system from restarting it after a kill.
 */
package com.miremex.quan.service;

import android.content.Intent;

/**
 * 手动清理缓存：与 AutoCleanCacheService 相同，但不看缓存大小，每次都清理文件目录，
 * 完成后由 CleanCacheTask 发出 "com.miremex.clean" 广播并停止服务。
 */
public class CleanService extends AutoCleanCacheService {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new CleanCacheTask(this).execute("");
		return START_NOT_STICKY;
	}
}
