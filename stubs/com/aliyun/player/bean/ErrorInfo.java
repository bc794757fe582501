/* Stand-in for the Aliyun Player SDK (com.aliyun.player), which Maven Central does not serve: playback error bean. */
package com.aliyun.player.bean;

public class ErrorInfo {

    private final int code;
    private final String msg;
    private final String extra;

    public ErrorInfo(int code, String msg, String extra) {
        this.code = code;
        this.msg = msg;
        this.extra = extra;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExtra() {
        return extra;
    }
}
