/*
 * Holds the User-Agent for requests, which is empty until ua is set.
 */
package com.ixbevia.lib.log.network

internal object UAManager {
    @Volatile
    var ua: String? = null
    fun getUserAgent(): String {
        return ua ?: ""
    }
}
