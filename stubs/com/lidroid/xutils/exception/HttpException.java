// Stand-in for xUtils 2's HttpException: the error handed to RequestCallBack.onFailure.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	/**
	 * Keeps no error code, unlike xUtils's getExceptionCode.
	 */
	public HttpException(String message) {
		super(message);
	}
}
