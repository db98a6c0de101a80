package com.google.android.gms.common.api;

/** Stand-in for the services' API exception, with or without a message. */
public class ApiException extends Exception {
    /**
     * Takes a message, where the real exception takes a Status with a code.
     */
    public ApiException(String message) {
        super(message);
    }
}
