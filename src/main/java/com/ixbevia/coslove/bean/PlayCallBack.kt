/*
 * Callback interface with a single method, onEnd, taking no arguments.
 */
package com.ixbevia.coslove.bean

interface PlayCallBack {
    fun onEnd()
}
