// Stand-in for xUtils 2's ResponseInfo: the reply handed to onSuccess.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	/** The response body. */
	public final T result;

	/**
	 * Only the result is kept; xUtils also gives the status code and headers.
	 */
	public ResponseInfo(T result) {
		this.result = result;
	}
}
