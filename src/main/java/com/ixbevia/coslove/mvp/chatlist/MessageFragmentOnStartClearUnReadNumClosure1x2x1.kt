package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.mvp.chatlist.holder.AbsMsgNoteHolder

/**
 * Sets the unread count of the edited row's note to 0.
 */
internal object MessageFragmentOnStartClearUnReadNumClosure1x2x1 : (Any) -> Unit {

    /**
     * The cast is unchecked; any other item type throws.
     */
    override fun invoke(item: Any) {
        (item as AbsMsgNoteHolder).info.infoNum = 0
    }
}
