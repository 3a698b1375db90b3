// Stand-in for afinal's AjaxParams, written for this project from its callers (afinal is not served
// by any registry). Only what the code calls: a no-argument constructor and put(String, String).
package net.tsz.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request fields, kept in the order they were put. toString() gives them as a UTF-8
 * URL-encoded "key=value&..." string, used both for a GET's query and a POST's form body.
 */
public class AjaxParams {
	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	public AjaxParams() {
	}

	/** A later put of the same key replaces the value; a null key or value is left out. */
	public void put(String key, String value) {
		if (key != null && value != null) {
			fields.put(key, value);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : fields.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
