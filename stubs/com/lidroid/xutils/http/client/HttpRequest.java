// Stand-in for xUtils 2's HttpRequest, of which the app uses only the HttpMethod names.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		/**
		 * Only POST here; xUtils also has GET, PUT, DELETE and others.
		 */
		POST
	}
}
