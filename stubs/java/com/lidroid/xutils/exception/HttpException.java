// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: a failed request of HttpUtils.
package com.lidroid.xutils.exception;

/**
 * No exception code, unlike xUtils.
 */
public class HttpException extends Exception {

	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
