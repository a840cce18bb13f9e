// Stand-in name for commons-httpclient 3.1's MultiThreadedHttpConnectionManager, which the app calls by the name z; it hands on to the real class.
package org.apache.commons.httpclient;

import org.apache.commons.httpclient.params.HttpConnectionManagerParams;

public class z extends MultiThreadedHttpConnectionManager {

	/** getParams */
	public HttpConnectionManagerParams a() {
		return getParams();
	}
}
