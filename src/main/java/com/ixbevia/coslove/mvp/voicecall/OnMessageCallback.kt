/*
 * Callback for a received message, with sender uid and data, and for stopping an animation.
 */
package com.ixbevia.coslove.mvp.voicecall

interface OnMessageCallback {

    fun onReceived(uid: String, msgData: String)

    fun onStopAnim()

}
