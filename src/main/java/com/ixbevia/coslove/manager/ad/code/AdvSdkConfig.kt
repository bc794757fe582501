/*
 * Ad SDK setup values; every field has a default, so any constructor argument may be omitted.
 */
package com.ixbevia.coslove.manager.ad.code

data class AdvSdkConfig(
    var appId: String? = null,
    var appName: String? = null,
    var userId: String? = null,
    var debug: Boolean = false,
    var timeOutMillis: Long = 0,
)
