/*
 * Holds an emoji string with its source and meaning, all nullable.
 */
package com.ixbevia.coslove.bean

class EmojiInfo {
    var emoji: String? = null
    var emojiSource: String? = null
    var meaning: String? = null
}
