/*
 * Sends chat message changes and message state changes to listeners registered per role.
 * Registration and notification are both posted to the main looper, so they run on the main thread
 * in posting order. A listener added before a notification is posted will see that notification.
 * Each notification writes its data into the listener's fields and then calls run, so subclasses
 * read those fields inside run.
 */
package com.ixbevia.coslove.manager.chat.observer

import android.os.Handler
import android.os.Looper
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

object ChatChangedObserver{

    private val observers = LinkedHashMap<String, ArrayList<OnChatChangeListener>>()
    private val stateByRoleObservers = LinkedHashMap<String, ArrayList<OnChatStateListener>>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * A null chatNote is passed through and written into each listener unchanged.
     */
    fun onChatChanged(role: String, chatNote: ChatMsgInfo? = null){
        handler.post {
            observers[role]?.forEach {
                it.chatNote = chatNote
                it.run()
            }
        }
    }

    fun onChatStateChanged(role: String,state:Int, fromUserId: String, toUserId: String, msgId: String){
        handler.post {
            stateByRoleObservers[role]?.forEach {
                it.fromUserId = fromUserId
                it.toUserId = toUserId
                it.msgId = msgId
                it.state = state
                it.run()
            }
        }
    }

    /**
     * A null listener is ignored. There is no duplicate check, so adding the same listener twice
     * makes it run twice for each change.
     */
    fun addChatChangeObserver(role: String, runnable: OnChatChangeListener?){
        runnable ?: return
        handler.post {
            if (observers[role] != null){
                observers[role]?.add(runnable)
            } else {
                val list  = ArrayList<OnChatChangeListener>()
                list.add(runnable)
                observers[role] = list
            }
        }
    }

    fun addChatStateObserver(role: String, runnable: OnChatStateListener?){
        runnable ?: return
        handler.post {
            if (stateByRoleObservers[role] != null){
                stateByRoleObservers[role]?.add(runnable)
            } else {
                val list  = ArrayList<OnChatStateListener>()
                list.add(runnable)
                stateByRoleObservers[role] = list
            }
        }

    }

    /**
     * Runs at once on the caller's thread instead of through the handler, and removes only the
     * first matching entry.
     */
    fun removeChatChangeObserver(role: String, runnable: Runnable){
        observers[role]?.remove(runnable)
    }

    fun removeChatStateObserver(role: String, runnable: Runnable?){
        stateByRoleObservers[role]?.remove(runnable)
    }

    open class OnChatChangeListener: Runnable{
        var chatNote: ChatMsgInfo? = null

        override fun run() {

        }

    }

    open class OnChatStateListener: Runnable{

        var fromUserId: String? = null
        var toUserId: String? = null
        var msgId: String? = null
        /**
         * Stays -1 until a state notification sets it.
         */
        var state: Int = -1

        override fun run() {
            
        }

    }
}
