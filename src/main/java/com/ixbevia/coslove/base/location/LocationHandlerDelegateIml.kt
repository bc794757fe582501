/*
 * Provides IHandlerDelegate by returning a new AMapLocationHandler on each getHandler call.
 */
package com.ixbevia.coslove.base.location

import com.ixbevia.lib.location.IHandlerDelegate
import com.ixbevia.lib.location.LocationHandler

class LocationHandlerDelegateIml : IHandlerDelegate {
    override fun getHandler(): LocationHandler {
        return AMapLocationHandler()
    }
}
