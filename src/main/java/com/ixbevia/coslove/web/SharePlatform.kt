/*
 * Platform keys stored in ShareSpec.platform. getSharePlatform maps only the three weixin keys and
 * "qq" to Umeng SHARE_MEDIA values and returns null for every other key.
 */
package com.ixbevia.coslove.web

import com.umeng.socialize.bean.SHARE_MEDIA

object SharePlatform {
    const val WEIXIN = "weixin"
    const val WEIXIN_CIRCLE = "weixin_circle"
    const val WEIXIN_FAVORITE = "weixin_favorite"
    const val QQ = "qq"
    const val KS = "kuaishou"
    const val DY = "douyin"
    const val LOCAL_ALBUM = "local_album"
    const val XHS = "xiaohongshu"

    fun String.getSharePlatform():SHARE_MEDIA?{
        return when(this){
            WEIXIN_FAVORITE -> SHARE_MEDIA.WEIXIN_FAVORITE
            WEIXIN_CIRCLE -> SHARE_MEDIA.WEIXIN_CIRCLE
            QQ -> SHARE_MEDIA.QQ
            WEIXIN -> SHARE_MEDIA.WEIXIN
            else -> null
        }
    }
}
