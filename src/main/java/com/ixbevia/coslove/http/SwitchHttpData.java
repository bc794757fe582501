package com.ixbevia.coslove.http;

import java.io.Serializable;

/**
 * Response of the dynamic switch (dcs) service: a status and the config it returned, either one
 * config or a list of them.
 */
public class SwitchHttpData<T> implements Serializable {

    private int status;
    /**
     * T is whatever type the caller asks Gson for, such as a single config object or a List of
     * them.
     */
    private T config;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public T getConfig() {
        return config;
    }

    public void setConfig(T config) {
        this.config = config;
    }

    @Override
    public String toString() {
        return "SwitchHttpData{" +
                "status=" + status +
                ", config=" + config +
                '}';
    }
}
