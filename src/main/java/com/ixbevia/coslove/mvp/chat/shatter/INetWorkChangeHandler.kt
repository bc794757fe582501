/*
 * A callback for components that react when the network connection is lost.
 */
package com.ixbevia.coslove.mvp.chat.shatter

interface INetWorkChangeHandler {
    fun onDisconnected()
}
