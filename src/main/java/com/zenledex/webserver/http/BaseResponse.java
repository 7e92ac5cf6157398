package com.zenledex.webserver.http;

/**
 * The envelope a JSON reply arrives in for BaseObserver: a status code, a message and the data.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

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
