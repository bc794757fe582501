/*
 * Message with optional text, a seconds count and a voice URL; every field defaults to null.
 */
package com.ixbevia.coslove.bean

data class BadSignalMessage(
        val content:String?=null,
        val seconds:Int?=null,
        val voiceUrl:String?=null
)
