package com.ixbevia.lib.web.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Answer sent back to a JS call: code "0" for success, any other for failure, with an optional
 * message and data string.
 */
public class JsCallBackBean implements Serializable {

    /**
     * Code "0" for success, any other for failure; null if never set.
     */
    private String code;
    private String msg;
    private String data;

    public JsCallBackBean() {
    }

    /**
     * Only the code; msg and data stay null and are left out of the callback string.
     */
    public JsCallBackBean(String code) {
        this.code = code;
    }

    public JsCallBackBean(String code, String data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * The JSON string handed to the JS callback; null fields are left out.
     */
    public String getCallBackString() {
        // An ordered object keeps insertion order, so code always comes first, then msg, then
        // data.
        JSONObject jo = new JSONObject(true);
        jo.put("code", code);
        if (msg != null) {
            jo.put("msg", msg);
        }
        if (data != null) {
            jo.put("data", data);
        }
        return jo.toJSONString();
    }
}
