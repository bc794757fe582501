package com.ixbevia.lib.log.network.base

/**
 * Reply envelope of the log platform: code 0 is success, msg the server's text, data the payload
 * (null when the server sends none).
 */
open class BaseHttpData<T> {
    /**
     * Stays -1 when the reply has no code, so it never reads as success.
     */
    var code: Int = -1
    var msg: String? = null
    var data: T? = null
}
