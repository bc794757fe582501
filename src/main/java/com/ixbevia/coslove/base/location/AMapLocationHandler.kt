/*
 * Implements LocationHandler with no location source: both request methods report failure with
 * code -1 and a fixed message, while stop and onDestroy do nothing.
 */
package com.ixbevia.coslove.base.location

import com.ixbevia.lib.location.LocationCallback
import com.ixbevia.lib.location.LocationFailBean
import com.ixbevia.lib.location.LocationHandler

class AMapLocationHandler : LocationHandler {

    override fun requestLocation(interval: Long, callback: LocationCallback) {
        // onFail runs synchronously, before requestLocation returns.
        val fail = LocationFailBean()
        fail.errorCode = -1
        fail.errorInfo = "未集成SDK"
        callback.onFail(fail)
    }
    override fun requestLocationOnce(callback: LocationCallback) {
        val fail = LocationFailBean()
        fail.errorCode = -1
        fail.errorInfo = "未集成SDK"
        callback.onFail(fail)
    }
    override fun stop() { }
    override fun onDestroy() { }
}
