/*
 * Queues red packet notices and plays them one at a time in arrival order; each wrapper calls
 * scheduleNext on the shared instance once it ends or skips.
 */
package com.ixbevia.coslove.mvp.live.chatworld.notice

class RedPacketNoticeEventQueueManager private constructor() {
    private val mTasks = ArrayDeque<RedPacketNoticeEventWrapper>()

    private var curEvent: RedPacketNoticeEventWrapper? = null

    fun addGifEvent(eventWrapper: RedPacketNoticeEventWrapper) {
        mTasks.addLast(eventWrapper)
        if (curEvent == null) {
            scheduleNext()
        }
    }

    fun scheduleNext() {
        // On an empty deque curEvent becomes null, so the next add restarts playback.
        curEvent = mTasks.removeFirstOrNull()
        curEvent?.startAnimal()
    }

    fun clearAll() {
        curEvent = null
        mTasks?.clear()
    }

    companion object {
        @JvmName("requireInstance") fun getInstance() = instance

        val instance: RedPacketNoticeEventQueueManager by lazy {
            RedPacketNoticeEventQueueManager()
        }
    }
}
