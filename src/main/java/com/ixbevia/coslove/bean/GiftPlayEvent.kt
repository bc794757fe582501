/*
 * Pairs a gift with its sender, its receiver and a nullable amount that defaults to 0.
 */
package com.ixbevia.coslove.bean

data class GiftPlayEvent(
    var gift: GiftItemBean? = null,
    var sender: String? = null,
    var receiver: String? = null,
    var amount: Int? = 0
)
