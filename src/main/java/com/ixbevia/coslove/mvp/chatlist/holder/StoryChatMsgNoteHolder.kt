/*
 * Binds a story chat row. The session found by info.role supplies the avatar and nickname passed
 * to orEmpty. The preview is prefixed with the sender's nickname, and the time is hidden. A
 * rounded orange "故事" tag, a grey chapter marker and an SVGA animation loaded from the app assets
 * are also shown.
 */
package com.ixbevia.coslove.mvp.chatlist.holder

import android.view.View
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.utils.kt.asAsset
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.parseColor
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage

/**
 * 故事聊天消息的条目holder
 */
class StoryChatMsgNoteHolder(info: MessageNote) :
    BaseMsgNoteHolder(info) {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)


        val aiGroupInfo = SessionManager.getSession(info.role)
        val avatarUrl: String? = info.avatarUrl.orEmpty(aiGroupInfo?.avatarUrl)
        val nickname = info.nickname.orEmpty(aiGroupInfo?.nickname)

        binding?.imgAvatar?.setAvatarUrl(avatarUrl)

        binding?.tvTitle?.text = nickname

        var content = getContent(info)
        // For example, msgNickname "A" with content "hi" gives "A:hi". getContent is called a
        // second time here.
        if (!info.msgNickname.isNullOrEmpty()) {
            content = "${info.msgNickname}:" + getContent(info)
        }
        binding?.tvContent?.text = content
        binding?.tvTime?.visibility = View.GONE
        binding?.storyChatTag?.visibility = View.VISIBLE
        binding?.storyChatTag?.apply {
            // A new drawable is built on each bind, with a solid light fill and 10dp corners
            // converted to pixels.
            val shapeBuilder = ShapeBuilder()
            shapeBuilder.solid("#FFF2E8")
            shapeBuilder.corner(10f.getDp2px())
            background = shapeBuilder.build()
        }
        binding?.storyChatTagTitle?.text = "故事"
        binding?.storyChatTagTitle?.setTextColor("#FF8625".parseColor())
        // The marker is visible only when the chapter is above 0, but its text is always set. For
        // example, chapter 3 shows "[第3章]", while chapter 0 is hidden but still holds "[第0章]".
        binding?.tvMarkRed?.visibility = if (info.currentChapter > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding?.tvMarkRed?.text = "[第${info.currentChapter}章]"
        binding?.tvMarkRed?.setTextColor("#B4B4B8".parseColor())
        binding?.svgaView.loadImage("svga_msg_item_story.svga".asAsset()) { asSvga() }
    }
}
