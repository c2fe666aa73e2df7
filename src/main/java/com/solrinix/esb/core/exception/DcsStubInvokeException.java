/*
 * Exception type built on BaseSystemException that carries a message and, through the two-argument
 * constructor, the cause it wraps.
 */
package com.solrinix.esb.core.exception;

import com.solrinix.sdk.core.exception.BaseSystemException;

public class DcsStubInvokeException extends BaseSystemException {

	public DcsStubInvokeException(String message, Throwable innerException) {
		super(message, innerException);
	}

	public DcsStubInvokeException(String message) {
		super(message);
	}
}
