/*
 * Global ad settings: whether hot splash ads are enabled, and how long cached ads stay valid.
 */
package com.ixbevia.coslove.manager.ad.code

data class AdvGlobalConfig(
    var enableHotSplashAdv: Boolean = false,
    //全局广告缓存有效期
    var advCacheTimeOut: Long = -1,
)
