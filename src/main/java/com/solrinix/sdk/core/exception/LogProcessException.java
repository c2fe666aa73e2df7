/*
 * Checked exception that carries a message and, optionally, the cause that triggered it.
 */
package com.solrinix.sdk.core.exception;

@SuppressWarnings("serial")
public class LogProcessException extends Exception {

	public LogProcessException(String message) {
		super(message);
	}

	public LogProcessException(String message, Throwable cause) {
		super(message, cause);
	}
}
