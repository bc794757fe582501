/*
 * Popup entry text with an optional resource id, which defaults to -1, and a VIP-required flag.
 */
package com.ixbevia.coslove.bean

data class ChatPopInfo(
        var text: String,
        var resId: Int = -1,
        var isNeedVip: Boolean = false,
) {

}
