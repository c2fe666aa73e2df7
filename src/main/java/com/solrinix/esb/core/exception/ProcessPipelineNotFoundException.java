/*
 * Exception type on BaseSystemException with a message and an optional wrapped cause; it defines
 * no state of its own.
 */
package com.solrinix.esb.core.exception;

import com.solrinix.sdk.core.exception.BaseSystemException;

public class ProcessPipelineNotFoundException extends BaseSystemException{

	public ProcessPipelineNotFoundException(String message,
			Throwable innerException) {
		super(message, innerException);
		
	}
	
	public ProcessPipelineNotFoundException(String message) {
		super(message);
	}

}
