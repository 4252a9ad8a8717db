// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: the result of a successful request.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	/**
	 * Result only, unlike xUtils.
	 */
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
