/* Stand-in for the Aliyun Player SDK (com.aliyun.player): info event codes. */
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
