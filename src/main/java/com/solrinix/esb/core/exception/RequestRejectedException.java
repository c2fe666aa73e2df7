/*
 * Subclass of BaseSystemException holding a message and, from the two-argument constructor, an
 * inner cause; nothing else.
 */
package com.solrinix.esb.core.exception;

import com.solrinix.sdk.core.exception.BaseSystemException;

public class RequestRejectedException extends  BaseSystemException{

	public RequestRejectedException(String message, Throwable innerException) {
		super(message, innerException);
	}
	
	public RequestRejectedException(String message) {
		super(message);
	}

}
