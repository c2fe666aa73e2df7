/*
 * Checked exception that only wraps a message and a cause; no other constructor exists.
 */
package com.solrinix.sdk.core.exception;

@SuppressWarnings("serial")
public class AppHostException extends Exception {

	public AppHostException(String message, Throwable cause) {
		super(message, cause);
	}
}
