/*
 * Callback that casts the item it receives to AbsMsgNoteHolder and resets the captured note's
 * infoNum to 0; if the cast fails, it throws first.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.chatlist.holder.AbsMsgNoteHolder

internal class MessageFragmentInitRecycleViewClosure2x1(private val info: MessageNote) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        val holder = item as AbsMsgNoteHolder
        info.infoNum = 0
    }
}
