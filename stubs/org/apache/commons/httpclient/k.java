// Stand-in name for commons-httpclient 3.1's HttpClient, which the app calls by the name k; it hands on to the real class.
package org.apache.commons.httpclient;

import java.io.IOException;

public class k extends HttpClient {

	public k(HttpConnectionManager connectionManager) {
		super(connectionManager);
	}

	/** executeMethod */
	public int a(HttpMethod method) throws IOException {
		return executeMethod(method);
	}
}
