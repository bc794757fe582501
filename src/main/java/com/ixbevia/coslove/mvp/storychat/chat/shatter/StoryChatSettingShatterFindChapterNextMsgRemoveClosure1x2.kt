/*
 * Deletes each listed message from the AI group's stored chat, taking the string half of each pair
 * as the message id and ignoring the int half.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.manager.db.RoomManager
import kotlin.Pair

internal class StoryChatSettingShatterFindChapterNextMsgRemoveClosure1x2(
        private val list: List<Pair<Int, String>>,
        private val aiGroupId: String) : () -> Unit {
    override fun invoke() {
        list.forEach {
            RoomManager.aiGroup()
                    .deleteMsgByMsgId(aiGroupId, it.second)
        }
    }

}
