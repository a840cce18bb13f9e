// Stand-in for afinal's AjaxParams (obfuscated as http.b): the form fields of a request; null values are dropped.
package net.tsz.afinal.http;

import org.apache.commons.httpclient.NameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class b {

	private final List<NameValuePair> fields = new ArrayList<NameValuePair>();

	public b(Map<String, String> params) {
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getValue() != null) {
				fields.add(new NameValuePair(entry.getKey(), entry.getValue()));
			}
		}
	}

	public NameValuePair[] toPairs() {
		return fields.toArray(new NameValuePair[fields.size()]);
	}
}
