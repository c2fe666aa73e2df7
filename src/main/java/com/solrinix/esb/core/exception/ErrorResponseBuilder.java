/*
 * Converts exception chains to and from the ServiceError lists carried by a ServiceResponse.
 * GetServiceError flattens an exception and its causes innermost first. GetExceptionOfResponse
 * walks a response's list in that order, and GetServiceException wraps each entry around the one
 * before it.
 */
package com.solrinix.esb.core.exception;

import com.solrinix.esb.core.entity.ServiceError;
import com.solrinix.esb.core.entity.ServiceResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeoutException;

public class ErrorResponseBuilder {

	public static Exception GetExceptionOfResponse(ServiceResponse rsp) {
		List<ServiceError> se = rsp.getResponseError();
		if (se == null || se.size() == 0)
			return null;

		Stack<ServiceError> stack = new Stack<ServiceError>();
		for (ServiceError serviceError : se) {
			stack.push(serviceError);
		}
		Exception innerException = null;
		// A for-each over a Stack runs bottom to top, which is list order. For [A, B, C], A wraps
		// null, B wraps A, and C wraps B and is returned.
		for (ServiceError serviceError : stack) {
			innerException = GetServiceException(serviceError, innerException);
		}
		return innerException;
	}

	private static Exception GetServiceException(ServiceError error,
			Exception innerException) {
		if (error.getErrorType().startsWith("java.lang.RuntimeException")) {
			return new ServiceInvokeException(innerException, error);
		} else if (error
				.getErrorType()
				.startsWith(
						"com.xiben.sdk.ESB.core.exception.RequestRejectedException")) {
			return new ServiceInvokeException(innerException, error);
		} else if (error.getErrorType().startsWith(
				"java.util.concurrent.TimeoutException")) {
			// Error types are matched by prefix. A timeout entry keeps only its message and does
			// not wrap the earlier entries.
			return new TimeoutException(error.getErrorMessage());
		}
		return new UnknownServerException(innerException, error);
	}

	/**
	 * The exception and its causes as error entries, innermost first, so that
	 * GetExceptionOfResponse chains them back with e outermost.
	 */
	public static ServiceError[] GetServiceError(Exception e) {
		List<ServiceError> errors = new ArrayList<ServiceError>();
		for (Throwable t = e; t instanceof Exception; t = t.getCause())
			errors.add(0, new ServiceError((Exception) t));
		return errors.toArray(new ServiceError[errors.size()]);
	}

}
