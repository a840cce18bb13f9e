// Stand-in for afinal's FinalHttp: a blocking form POST made with commons-httpclient 3.1.
package net.tsz.afinal;

import net.tsz.afinal.http.AjaxParams;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;

import java.io.IOException;

public class FinalHttp {

	private static final int TIMEOUT = 10 * 1000;

	/**
	 * Posts the fields as a UTF-8 form and returns the body read as UTF-8 whatever the
	 * status, or null when the connection fails.
	 */
	public Object postSync(String url, AjaxParams params) {
		HttpClient client = new HttpClient();
		HttpConnectionManagerParams connection = client.getHttpConnectionManager().getParams();
		connection.setConnectionTimeout(TIMEOUT);
		connection.setSoTimeout(TIMEOUT);
		PostMethod post = new PostMethod(url);
		post.getParams().setContentCharset("UTF-8");
		post.setRequestBody(params.toPairs());
		try {
			client.executeMethod(post);
			byte[] body = post.getResponseBody();
			return body == null ? "" : new String(body, "UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			post.releaseConnection();
		}
	}
}
