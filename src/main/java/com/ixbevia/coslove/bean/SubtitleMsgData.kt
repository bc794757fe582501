/*
 * Holds one speech-recognition result: its text, sequence number, and flags for the end of a
 * meaning and of a sentence.
 */
package com.ixbevia.coslove.bean

data class SubtitleMsgData(
    var definite: Boolean = false,//识别出的一个语义是否结束
    var paragraph: Boolean = false,//识别出的一个语句是否结束
    var sequence: Int = 0,
    var language: String? = null,
    var text: String? = null,//识别文字
    var userId: String? = null
)
