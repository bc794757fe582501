/*
 * Base for chat shatters, exposing the host's message view model and saved-data values that are
 * read fresh on every access.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.mvp.chat.comm.IChatActShatterOpt
import com.ixbevia.coslove.mvp.chat.viewmodel.MsgOptViewModel

open class BaseChatShatter: Shatter() {

    /**
     * Resolved on first use, and the activity must implement IChatActShatterOpt or the cast
     * throws.
     */
    internal val msgOptViewModel: MsgOptViewModel by lazy {
        (activity as IChatActShatterOpt).msgOptViewModel
    }

    internal val role: String? get() = getSaveData("role")
    internal val nickname: String? get() = getSaveData("nickname")
    internal val avatar: String? get() = getSaveData("avatar")
    internal val openPage: String? get() = getSaveData("openPage")

}
