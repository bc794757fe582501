/*
 * Groups chat messages under an initial string; both are mutable and default to empty.
 */
package com.ixbevia.coslove.bean

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

data class LetterInfo(
    var initial: String = "",
    var list: MutableList<ChatMsgInfo> = ArrayList()
)
