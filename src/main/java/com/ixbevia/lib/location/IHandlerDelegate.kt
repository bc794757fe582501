/*
 * Hook the location manager calls to get a handler for each new tag.
 */
package com.ixbevia.lib.location

interface IHandlerDelegate {
    fun getHandler(): LocationHandler
}
