/*
 * Checked exception built from a ServiceError, keeping the server's error type and stack trace
 * next to the message and cause.
 */
package com.solrinix.esb.core.exception;

import com.solrinix.esb.core.entity.ServiceError;

public class UnknownServerException extends Exception {

	private String _serverExceptionStackTrace;

	private String ServerExceptionType;

	public UnknownServerException(Throwable innerException, ServiceError error) {
		super(error.getErrorMessage(), innerException);
		ServerExceptionType = error.getErrorType();
		_serverExceptionStackTrace = error.getErrorStackTrace();
	}

	/**
	 * Returns the server-side trace, not this exception's local frames.
	 */
	public String StackTrace() {
		return "Server Exception:" + ServerExceptionType + "\r\n"
				+ _serverExceptionStackTrace;
	}
}
