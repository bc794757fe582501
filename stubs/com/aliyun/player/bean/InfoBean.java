/* Stand-in for the Aliyun Player SDK (com.aliyun.player): info event bean, as the player emits it while it plays. */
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
