/*
 * Carries one error reported by the service as three strings mapped to an E element. It can also
 * build itself from a Java exception.
 */
package com.solrinix.esb.core.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("E")
public class ServiceError {
    private String ErrorType;
    private String ErrorMessage;
    private String ErrorStackTrace;

    public ServiceError() {
    }

    public ServiceError(String errorType, String errorMessage, String errorStackTrace) {
        ErrorType = errorType;
        ErrorMessage = errorMessage;
        ErrorStackTrace = errorStackTrace;
    }

    /**
     * Takes the exception's class name and its message, which is null when the exception has none,
     * and renders the trace as text. A null e throws NullPointerException.
     */
    public ServiceError(Exception e) {
        ErrorType = e.getClass().getName();
        ErrorMessage = e.getMessage();

        StackTraceElement[] stackTraceElements = e.getStackTrace();
        // The first line is e.toString(), and each stack frame adds a tab-indented line after it,
        // all ended with CRLF, so two frames give three lines.
        StringBuffer stackTraceContent = new StringBuffer(e.toString() + "\r\n");
        for (int i = 0; i < stackTraceElements.length; i++) {
            stackTraceContent.append("\t" + stackTraceElements[i] + "\r\n");
        }
        ErrorStackTrace = stackTraceContent.toString();
    }

    public String getErrorType() {
        return ErrorType;
    }

    public void setErrorType(String errorType) {
        ErrorType = errorType;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getErrorStackTrace() {
        return ErrorStackTrace;
    }

    public void setErrorStackTrace(String errorStackTrace) {
        ErrorStackTrace = errorStackTrace;
    }

    @Override
    public String toString() {
        return "ServiceError [ErrorType=" + ErrorType + ", ErrorMessage=" + ErrorMessage + ", ErrorStackTrace=" + ErrorStackTrace + "]";
    }

}
