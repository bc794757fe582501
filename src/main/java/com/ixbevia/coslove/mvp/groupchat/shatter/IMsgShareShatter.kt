/*
 * Contract for building a shareable image of group chat messages. It supplies the QR link, the
 * bare share layout, the background and the title and icon. It then fills the layout with the
 * chosen messages and hands the resulting file, or null, to a callback.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.view.AIGroupMsgShareLayout
import java.io.File

interface IMsgShareShatter {
    /**
     * 获取分享二维码链接
     */
    fun getQrUrl(config: ChatShareConfig?): String?

    /**
     * 获取分享图背景底色view，不包含二维码和水印
     */
    fun getShareLayout(): AIGroupMsgShareLayout?

    /**
     * 更新背景图片
     */
    fun updateBgImage(bgImage: String?)

    /**
     * 是否是故事模式
     */
    fun isStoryChat(): Boolean

    /**
     * 设置二维码图片，标题
     */
    fun setUpBaseInfo(title: String, groupIcon: String)

    /**
     * 为分享view设置数据和点击事件
     */
    fun setUpShareImageInfo(data: List<ChatMsgInfo>, saveFile: (file: File?) -> Unit)

    /**
     * 根据当前聊天室信息获取分享标题
     */
    fun getShareTitle(title:String):String

}
