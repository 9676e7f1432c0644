package com.obtaren.api.base;

/**
 * The envelope of every answer of the shop's server: a code (200 is success), a message to show and
 * the data itself in response.
 */
public class ApiResult<T> {
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String message;
    private T response;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }
}
