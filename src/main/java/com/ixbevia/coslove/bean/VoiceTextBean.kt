/*
 * Holds an optional id, text and title, all nullable and mutable.
 */
package com.ixbevia.coslove.bean

data class VoiceTextBean(
    var id: String? = null,
    var text: String? = null,
    var title: String? = null
)
