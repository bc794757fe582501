/* Stand-in for the Aliyun Player SDK (com.aliyun.player): stream definitions. */
package com.aliyun.player.source;

public enum Definition {
    DEFINITION_AUTO
}
