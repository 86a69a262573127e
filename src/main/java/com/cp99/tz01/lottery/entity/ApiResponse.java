package com.cp99.tz01.lottery.entity;

/**
 * Envelope of every API answer: code 0 means success and data holds the payload;
 * any other code comes with a message.
 */
public class ApiResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * This is the payload. Read it only when getCode() is 0; other codes carry msg instead.
     */
    public T getData() {
        return data;
    }
}
