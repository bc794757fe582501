/*
 * Holds a server reply's status code, message, typed payload and server time.
 */
package com.ixbevia.lib.common.bean;

/**
 * The server's response envelope: code, msg, data and the server's time.
 */
public class BaseHttpData<T> {
    /**
     * Nothing is derived or checked: each getter returns what its setter last stored, and unset
     * fields keep Java defaults, 0 for the numbers and null for msg and data.
     */
    private int code;
    private String msg;
    private T data;
    private long serverTime;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
