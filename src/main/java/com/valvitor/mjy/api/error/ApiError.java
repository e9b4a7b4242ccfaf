package com.valvitor.mjy.api.error;

/**
 * A failed request: a network, HTTP or parse failure, or a business code from the server.
 */
public class ApiError extends Exception {
    private final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
