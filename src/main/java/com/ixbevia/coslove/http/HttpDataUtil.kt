/*
 * Classifies server response codes: 200 and 0 count as success, and a fixed set of codes marks an
 * expired token.
 */
package com.ixbevia.coslove.http

object HttpDataUtil {
    fun isRequestSucceed(code: Int): Boolean {
        when (code) {
            200,
            0
            -> return true
            else -> {}
        }
        return false;
    }

    /**
     * 502 and 503 are in this set, so those gateway errors also take the expired-token path.
     */
    fun isTokenExpired(errorCode: Int): Boolean {
        when (errorCode) {
            110,
            101000003,
            102000001,
            503,
            502
            -> return true
            else -> {}
        }
        return false
    }
}
