/*
 * Group-chat implementation of IMsgShareShatter. Each layout call goes to the share layout on the
 * hosting AIGroupChatActivity and does nothing when the activity is another type or when the
 * binding or layout is null.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.AIGroupChatActivity
import com.ixbevia.coslove.mvp.groupchat.view.AIGroupMsgShareLayout
import com.ixbevia.coslove.utils.kt.getOmitSubstring
import java.io.File

class AIGroupMsgShareImpl :
    Shatter(), IMsgShareShatter {
    override fun isStoryChat(): Boolean = false

    override fun getShareLayout(): AIGroupMsgShareLayout? = (activity as? AIGroupChatActivity)?.binding?.shareLayout


    /**
     * Shortens the title with getOmitSubstring, using 6 as the limit, then appends a fixed suffix.
     */
    override fun getShareTitle(title: String): String =
        title.getOmitSubstring(6) + "等聊天分享"


    override fun setUpBaseInfo(title: String, groupIcon: String) {
        (activity as? AIGroupChatActivity)?.binding?.shareLayout?.setUpBaseInfo(
            title, groupIcon
        )
    }

    override fun updateBgImage(url: String?) {
        (activity as? AIGroupChatActivity)?.binding?.shareLayout?.updateBgImage(url)
    }

    override fun setUpShareImageInfo(list: List<ChatMsgInfo>,
                                     callback: (File?) -> Unit) {
        (activity as? AIGroupChatActivity)?.binding?.shareLayout?.setUpShareImageInfo(
            list, callback
        )
    }

    /**
     * A null config gives a null URL; otherwise the config's group QR URL is returned.
     */
    override fun getQrUrl(config: ChatShareConfig?): String? =
        config?.aiGroupQrUrl
}
