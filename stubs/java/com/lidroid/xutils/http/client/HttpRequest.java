// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: the request method of HttpUtils.send.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		/**
		 * Only GET, unlike xUtils.
		 */
		GET
	}
}
