/*
 * Builds chat image messages from picked file paths on an IO coroutine, then queues each file in a
 * task manager for upload and sending. The callback given to each task refreshes the message's row
 * in the recycler adapter and then sends the message. Session and receiver ids come from the
 * ILiveParams shatter, looked up through the fragment manager when a fragment is attached and the
 * activity manager otherwise.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import android.content.Intent
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.chat.livechat.LiveChatManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.optimus.OptimusTaskManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class LiveChatImageShatter : Shatter() {


    /**
     * One queue shared by every addSendImageTask call; emptied in onDestroy.
     */
    private val sendImageTaskManager = OptimusTaskManager()

    fun addImageMsgs(pathList: List<String>, callback: (list: List<Pair<File, ChatMsgInfo>>) -> Unit) {
        // Falls back to an empty string when no ILiveParams shatter is found.
        val sessionId = (if (fragment == null) this@LiveChatImageShatter.shatterManager?.getShatter<ILiveParams>()
            else this@LiveChatImageShatter.shatterManagerFragment?.getShatter<ILiveParams>())?.sessionId
            ?: ""
        val receiverId = (if (fragment == null) this@LiveChatImageShatter.shatterManager?.getShatter<ILiveParams>()
            else this@LiveChatImageShatter.shatterManagerFragment?.getShatter<ILiveParams>())?.receiverId
            ?: ""
        val list: ArrayList<Pair<File, ChatMsgInfo>> = arrayListOf()
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            // toMutableList passes a copy, so the closure can change its list without touching the
            // caller's; the callback gets `list` once the closure has filled it.
            LiveChatImageShatterAddImageMsgsClosure(pathList.toMutableList(), list, sessionId, receiverId, callback)
                .invoke(this)
        }
    }

    /**
     * 添加至上传/发送队列内
     * @param file File
     * @param msg ChatMsgInfo
     */
    fun addSendImageTask(file: File, msg: ChatMsgInfo) {
        sendImageTaskManager.addTask(
            LiveChatImageTask(file, msg, lifecycleScope) {
                (if (fragment == null) this@LiveChatImageShatter.shatterManager?.getShatter<LiveChatRecycleViewShatter>()
                    else this@LiveChatImageShatter.shatterManagerFragment?.getShatter<LiveChatRecycleViewShatter>())?.adapter?.apply {
                    // Stays -1 when the message is no longer in the adapter, so only the send
                    // runs; a match at index 3 leads to edit(3, ...).
                    var position = -1
                    mutable?.apply {
                        for (i in 0 until size) {
                            // The cast assumes every adapter item is a ChatMsgInfo.
                            val info = get(i) as ChatMsgInfo
                            if (info.chatMsgId == msg.chatMsgId) {
                                position = i
                                break
                            }
                        }
                    }
                    if (position != -1) {
                        // 刷新列表中对应的消息项
                        edit(position, null, LiveChatImageShatterAddSendImageTaskClosure1x2x1(msg))
                    }
                }
                // 更新列表项后发送图片消息
                LiveChatManager.sendImageMsg(msg)
            }
        )
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        sendImageTaskManager.clear()
    }
}
