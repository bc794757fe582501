package com.ixbevia.coslove.bean

/**
 * Defaults give an empty initial and a new empty list per instance.
 */
data class LetterInfo(
    var initial: String = "",
    var list: MutableList<RedPacketLetter> = ArrayList()
)
