/*
 * Keeps the HTTP status code of a failed answer next to the exception message, readable through
 * getErrorCode.
 */
package com.telbero.android.model;

/**
 * A server answer that was not successful: its HTTP status code and message.
 */
public class ApiException extends Exception {
    private final int errorCode;

    public ApiException(int code, String message) {
        super(message);
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
