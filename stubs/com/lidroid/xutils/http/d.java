// Stand-in for xUtils 2's ResponseInfo (obfuscated as http.d): the reply handed to onSuccess.
package com.lidroid.xutils.http;

public class d<T> {

	/** result: the response body */
	public final T a;

	public d(T result) {
		a = result;
	}
}
