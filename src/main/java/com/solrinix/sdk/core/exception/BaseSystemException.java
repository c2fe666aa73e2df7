/*
 * Checked exception that carries a message and, optionally, an underlying cause.
 */
package com.solrinix.sdk.core.exception;

/**
 * 
 * 自定义异常
 */
@SuppressWarnings("serial")
public class BaseSystemException extends Exception {

	public BaseSystemException(String message) {
		super(message);
	}

	public BaseSystemException(String message, Throwable cause) {
		super(message, cause);
	}
}
