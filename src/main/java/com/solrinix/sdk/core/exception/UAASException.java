/*
 * Checked exception with a message and an optional wrapped cause.
 */
package com.solrinix.sdk.core.exception;

@SuppressWarnings("serial")
public class UAASException extends Exception {

	public UAASException(String message) {
		super(message);
	}

	public UAASException(String message, Throwable cause) {
		super(message, cause);
	}
}
