/*
 * A list item that holds one letter string, with hover on by default.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.redpacket

import com.ixbevia.coslove.base.adapter.ItemHover

data class ReceiveLetter(
    val letter: String,
    override var itemHover: Boolean = true
) : ItemHover {

}
