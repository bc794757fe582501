/*
 * Contract for a location backend: single or repeating requests, stop, and teardown.
 */
package com.ixbevia.lib.location

interface LocationHandler {
    fun requestLocationOnce(callback: LocationCallback)
    fun requestLocation(interval: Long, callback: LocationCallback)
    fun stop()
    fun onDestroy()
}
