// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: a failure of DbUtils.
package com.lidroid.xutils.exception;

/**
 * Fewer constructors than xUtils.
 */
public class DbException extends Exception {

	public DbException(String message) {
		super(message);
	}

	public DbException(Throwable cause) {
		super(cause);
	}
}
