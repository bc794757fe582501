/*
 * Sends message-note state changes to a single global list of listeners on the main thread.
 * Additions and notifications go through the main-looper handler in posting order. Each listener
 * gets the note in its messageNote field before run is called.
 */
package com.ixbevia.coslove.manager.chat.observer

import android.os.Handler
import android.os.Looper
import com.ixbevia.coslove.manager.db.bean.MessageNote

object MessageChangedObserver {

    private val handler = Handler(Looper.getMainLooper())
    private val stateObservers = ArrayList<OnMsgStateListener>()

    fun onMsgStateChanged(messageNote: MessageNote?){
        handler.post {
            stateObservers.forEach {
                it.messageNote = messageNote
                it.run()
            }
        }
    }

    fun addMsgStateObserver(runnable: OnMsgStateListener?){
        runnable ?: return
        handler.post {
            // Unlike the per-role chat observers, each listener is kept only once.
            if (!stateObservers.contains(runnable))
                stateObservers.add(runnable)
        }
    }

    /**
     * Runs directly on the caller's thread rather than through the handler.
     */
    fun removeMsgStateObserver(runnable: Runnable){
        if (stateObservers.contains(runnable))
        stateObservers.remove(runnable)
    }

    open class OnMsgStateListener: Runnable{

        var messageNote: MessageNote? = null

        override fun run() {
            
        }

    }
}
