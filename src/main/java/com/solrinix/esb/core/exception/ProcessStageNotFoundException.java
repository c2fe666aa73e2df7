/*
 * Exception type extending BaseSystemException; both constructors only pass the message, and
 * optionally a cause, to the superclass.
 */
package com.solrinix.esb.core.exception;

import com.solrinix.sdk.core.exception.BaseSystemException;

public class ProcessStageNotFoundException extends BaseSystemException {

	public ProcessStageNotFoundException(String message,
			Throwable innerException) {
		super(message, innerException);
	}
	
	public ProcessStageNotFoundException(String message) {
		super(message);
	}

}
