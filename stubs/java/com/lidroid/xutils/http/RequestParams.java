// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: the query parameters of a request.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	/**
	 * Query only; xUtils also takes headers and body.
	 */
	private final List<String[]> queryStringParams = new ArrayList<String[]>();

	public void addQueryStringParameter(String name, String value) {
		queryStringParams.add(new String[] { name, value });
	}

	/** The parameters in the order added, each as {name, value}. */
	public List<String[]> getQueryStringParams() {
		return queryStringParams;
	}
}
