/*
 * Supplies story chat data and views to the shared message-share flow. Each view call reaches the
 * share layout through the host activity's binding, and does nothing if the host is not a
 * StoryChatDetailActivity or the binding is null.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupDetailShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.IMsgShareShatter
import com.ixbevia.coslove.mvp.groupchat.view.AIGroupMsgShareLayout
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatDetailActivity
import java.io.File

class StoryChatMsgShareImpl: Shatter(), IMsgShareShatter {

    override fun getShareLayout(): AIGroupMsgShareLayout? = (activity as? StoryChatDetailActivity)?.binding?.shareLayout

    /**
     * The title argument is ignored. The name comes from the AIGroupDetailShatter's detail and
     * falls back to an empty string when that shatter or its detail is missing.
     */
    override fun getShareTitle(title: String) = getShatter<AIGroupDetailShatter>()?.detailInfo?.name
    ?: ""

    /**
     * Takes the story-specific QR url, and returns null when no config is given.
     */
    override fun getQrUrl(config: ChatShareConfig?) = config?.storyQrUrl

    override fun setUpBaseInfo(title: String, groupIcon: String) {
        (activity as? StoryChatDetailActivity)?.binding?.shareLayout?.setUpBaseInfo(title, groupIcon)
    }

    override fun updateBgImage(url: String?) {
        (activity as? StoryChatDetailActivity)?.binding?.shareLayout?.updateBgImage(url)
    }

    override fun setUpShareImageInfo(list: List<ChatMsgInfo>, callback: (File?) -> Unit) {
        (activity as? StoryChatDetailActivity)?.binding?.shareLayout?.setUpShareImageInfo(list, callback)
    }

    override fun isStoryChat() = true
}
