/*
 * Gives pixel margins for chat items from a pair of messages. It returns null when no margin
 * applies.
 */
package com.ixbevia.coslove.mvp.live

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeRedPacket
import com.ixbevia.coslove.utils.kt.getSw2px

object MarginHelper {

    /**
     * Only the second element matters here: a red packet gets getSw2px(15).
     */
    fun getTopMargin(pair: Pair<ChatMsgInfo?, ChatMsgInfo?>): Int? {
        val (_, current) = pair
        if (isTypeRedPacket(current?.chatMsgType)) {
            return getSw2px(15)
        }
        return null
    }

    /**
     * If the first element is a red packet, the margin is getSw2px(20) when second is null and
     * getSw2px(5) otherwise.
     */
    fun getBottomMargin(pair: Pair<ChatMsgInfo?, ChatMsgInfo?>): Int? {
        val (current, _) = pair
        return if (isTypeRedPacket(current?.chatMsgType)) {
            if (pair.second == null) {
                getSw2px(20)
            } else {
                getSw2px(5)
            }
        } else {
            null
        }
    }

}
