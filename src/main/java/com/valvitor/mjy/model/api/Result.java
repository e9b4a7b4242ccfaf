package com.valvitor.mjy.model.api;

/**
 * The server's envelope: code 0 is success, message says why not, data is the payload.
 */
public class Result<T> implements IResult {
    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
