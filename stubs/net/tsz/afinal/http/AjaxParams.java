// Stand-in for afinal's AjaxParams: the form fields of a request; null values are dropped.
package net.tsz.afinal.http;

import org.apache.commons.httpclient.NameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AjaxParams {

	private final List<NameValuePair> fields = new ArrayList<NameValuePair>();

	public AjaxParams(Map<String, String> params) {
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
