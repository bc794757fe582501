/*
 * Holds error codes with their prompt texts, a string-keyed cache of ItemBind, and a window of the
 * last six messages used to spot repeated text. All of this state lives in one singleton, so
 * clear() resets both the window and the cache.
 */
package com.ixbevia.coslove.mvp.live

import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeText

object MsgCompute {
    //请勿刷屏
    const val ERROR_REF_SCREEN = 1
    const val ERROR_REF_SCREEN_TEXT = "请勿刷屏"

    //聊天太快了，请等等再发送吧
    const val ERROR_CHAT_QUICK = 2
    const val ERROR_CHAT_QUICK_TEXT = "聊天太快了，请等等再发送吧"

    //内容太长了，请勿刷屏
    const val ERROR_TO_LONG = 3
    const val ERROR_TO_LONG_TEXT = "内容太长了，请勿刷屏"

    //聊天太频繁了
    const val ERROR_OFTEN = 4
    const val ERROR_OFTEN_TEXT = "聊天太频繁了，喝杯可乐休息一下吧~（倒计时到本次周期结束）"

    //其他原因
    const val ERROR_OTHER = 5

    //图片最多
    const val ERROR_IMAGE = 6

    private val msgList = mutableListOf<ChatMsgInfo>()
    //缓存了ViewHolder
    val holderCache = hashMapOf<String, ItemBind>()
    fun clear() {
        msgList.clear()
        holderCache.clear()
    }
    /**
     * 检查最近6条消息中相同的文本消息是否已经超过5个
     */
    fun checkSameMsg(msg: ChatMsgInfo, callback: (Boolean) -> Unit) {
        // The message joins the window before counting, so it counts itself. For example, five
        // earlier equal texts plus this one give 6 > 5, which reports false.
        msgList.add(msg)
        if (msgList.size > 6) {
            msgList.removeAt(0)
        }
        if (isTypeText(msg.chatMsgType)) {
            val size = msgList.filter {
                it.content == msg.content
            }.size
            if (size > 5) {
                callback.invoke(false)
                return
            }
        }
        // Non-text messages still enter the window but always report true.
        callback.invoke(true)
    }
}
