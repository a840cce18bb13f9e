// Stand-in for xUtils 2's RequestCallBack (obfuscated as http.a.d): the callbacks of a request, run on the main thread.
package com.lidroid.xutils.http.a;

import com.lidroid.xutils.exception.HttpException;

public abstract class d<T> {

	public void onStart() {
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(com.lidroid.xutils.http.d<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
