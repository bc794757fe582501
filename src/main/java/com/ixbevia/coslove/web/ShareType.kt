/*
 * Defines share content type codes as string constants. A String extension tells whether a type
 * code is supported on a platform name by looking it up in that platform's array.
 */
package com.ixbevia.coslove.web

/**
 * <p>
 *分享内容类型
 * </p>
 */
object ShareType {
    const val TYPE_WEB = "1"
    const val TYPE_MINI = "2"
    const val TYPE_IMAGE = "3"
    const val TYPE_TEXT = "4"
    const val TYPE_VIDEO = "5"
    const val TYPE_AUDIO = "6"
    const val TYPE_EMOJI = "7"

    private val weChatSupportType = arrayOf(TYPE_WEB,TYPE_MINI,TYPE_IMAGE,TYPE_TEXT,TYPE_VIDEO,TYPE_AUDIO,TYPE_EMOJI)
    private val circleSupportType = arrayOf(TYPE_WEB,TYPE_MINI,TYPE_IMAGE,TYPE_TEXT,TYPE_VIDEO,TYPE_AUDIO)
    private val favoriteSupportType = arrayOf(TYPE_WEB,TYPE_IMAGE,TYPE_TEXT,TYPE_VIDEO,TYPE_AUDIO)
    private val qqSupportType = arrayOf(TYPE_WEB,TYPE_IMAGE,TYPE_TEXT,TYPE_VIDEO,TYPE_AUDIO)

    /**
     * The receiver is the type code. For example, "7".checkPlatformType("weixin") is true, but
     * "7".checkPlatformType("qq") is false. Any platform string not matched below returns false.
     * Matching is exact and case-sensitive.
     */
    fun String.checkPlatformType(platform:String):Boolean{
        return when(platform){
            "weixin" -> {
                weChatSupportType.contains(this)
            }
            "weixin_circle" -> {
                circleSupportType.contains(this)
            }
            "weixin_favorite" -> {
                favoriteSupportType.contains(this)
            }
            "qq" -> {
                qqSupportType.contains(this)
            }
            else -> {
                false
            }

        }
    }
}
