/*
 * Checked exception that can carry a server-reported error type and stack trace taken from a
 * ServiceError, alongside the local cause chain.
 */
package com.solrinix.esb.core.exception;

import com.solrinix.esb.core.entity.ServiceError;

public class ServiceInvokeException extends Exception {

	private String _serverExceptionStackTrace;

	private String ServerExceptionType;

	public ServiceInvokeException(String message) {
		super(message);
	}

	public ServiceInvokeException(Throwable innerException, ServiceError error) {
		super(error.getErrorMessage(), innerException);
		ServerExceptionType = error.getErrorType();
		_serverExceptionStackTrace = error.getErrorStackTrace();
	}

	/**
	 * Reports the server-side type and trace; after the message-only constructor both print as
	 * null.
	 */
	public String StackTrace() {
		return "Server Exception:" + ServerExceptionType + "\r\n"
				+ _serverExceptionStackTrace;
	}

}
