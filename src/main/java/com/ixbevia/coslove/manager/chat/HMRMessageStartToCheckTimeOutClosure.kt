/*
 * Timer task that removes timed-out messages while holding HMRMessage's lock.
 */
package com.ixbevia.coslove.manager.chat

import java.util.TimerTask

class HMRMessageStartToCheckTimeOutClosure:TimerTask() {
    override fun run() {
        synchronized(HMRMessage.lock) {
            HMRMessage.removeTimeOutMsg()
        }
    }
}
