/*
 * Holds one history sender entry: its type code, content text and selection flag.
 */
package com.ixbevia.coslove.bean

data class ReSpeakerHistory(
    // 历史发件人默认没绑定回复首句为：1， 有回复首句绑定：2 固定回复： 3
    var type: Int,
    var content: String,
    var isSelect: Boolean,
)
