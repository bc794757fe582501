/* Stand-in for the Aliyun Player SDK (com.aliyun.player): info event bean; never emitted since nothing plays. */
package com.aliyun.player.bean;

public class InfoBean {

    private final InfoCode code;

    public InfoBean(InfoCode code) {
        this.code = code;
    }

    public InfoCode getCode() {
        return code;
    }
}
