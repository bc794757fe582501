/*
 * Holds one mutable, process-wide app status, starting as FORCE_KILL until something assigns it.
 */
package com.ixbevia.coslove.base

object AppStatusManager {
    var appStatus = AppStatus.FORCE_KILL

}
