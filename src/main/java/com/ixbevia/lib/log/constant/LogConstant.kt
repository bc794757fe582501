/*
 * Builds the log platform host URL; setDebugMode picks the environment prefix that getHost inserts
 * on every call.
 */
package com.ixbevia.lib.log.constant

object LogConstant {

    val EvnRelease = "" // 正式环境

    val EvnTest = "test-" // 测试环境

    var EvnTag = "" // 环境标签

    fun getHost(): String {
        return "https://$EvnTag" + "app-log-platform-api" + ".logs.example"
    }

    fun setDebugMode(isDebug: Boolean) {
        EvnTag = if (isDebug) EvnTest else EvnRelease
    }

}
