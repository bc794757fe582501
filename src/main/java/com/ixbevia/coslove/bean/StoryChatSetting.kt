/*
 * Mutable data holder for story chat settings; every property has a default, so it can be built
 * with no arguments.
 */
package com.ixbevia.coslove.bean

data class StoryChatSetting (
    var autoBgMusic: Int = 0,
    var autoVoice: Int = 0,
    var brief: String? = null,
    var cover: String? = null,
    var name: String? = null,
    var editable: Boolean = false
)
