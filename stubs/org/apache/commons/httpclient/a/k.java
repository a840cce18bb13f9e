// Stand-in name for commons-httpclient 3.1's methods.PostMethod, which the app calls as a.k; it hands on to the real class.
package org.apache.commons.httpclient.a;

import org.apache.commons.httpclient.methods.PostMethod;

public class k extends PostMethod {

	public k(String uri) {
		super(uri);
	}
}
