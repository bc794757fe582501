/*
 * Sets the story chat screen's background image from a URL and remembers the last value requested.
 * It reaches the view through the hosting StoryChatDetailActivity's binding, so the cast fails
 * under any other activity.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ActivityStoryChatDetailBinding
import com.ixbevia.coslove.mvp.groupchat.shatter.IGroupChatBgShatter
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatDetailActivity
import com.teltevia.glidedslib.loadImage

class StoryChatBgShatterImpl: Shatter(), IGroupChatBgShatter {
    private var currBgUrl: String? = null
    override fun setUpBackground(background: String?) {
        currBgUrl = background
        val chatActivity = activity as StoryChatDetailActivity
        val binding: ActivityStoryChatDetailBinding = chatActivity.binding
        val groupChatBg = binding.bgView // 聊天背景view
        // A null or empty URL clears the image instead of loading one.
        if (background == null || background.isEmpty()) {
            groupChatBg.setImageDrawable(null)
        } else {
            groupChatBg.loadImage(background)
        }
    }
}
