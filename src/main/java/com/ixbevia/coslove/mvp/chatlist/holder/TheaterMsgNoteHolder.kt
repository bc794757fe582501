/*
 * Binds a chat-list row for a theater note: after the base binding, it takes avatar and nickname
 * from the note, passing the session found by info.role to orEmpty, then fills title and content,
 * hides the time, shows a rounded tag with fixed text and colours, and loads an SVGA asset. The
 * session lookup may return null, so its fields are read with safe calls.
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

class TheaterMsgNoteHolder(info: MessageNote) : BaseMsgNoteHolder(info) {

    /**
     * Every view access goes through the nullable binding, so if binding is null the updates are
     * skipped without error.
     */
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)
        val aiGroupInfo = SessionManager.getSession(info.role)
        val avatarUrl = info.avatarUrl.orEmpty(aiGroupInfo?.avatarUrl)
        val nickname = info.nickname.orEmpty(aiGroupInfo?.nickname)
        binding?.imgAvatar?.setAvatarUrl(avatarUrl)

        binding?.tvTitle?.text = "$nickname"

        // An empty or null msgNickname gives getContent alone; otherwise "Amy" gives "Amy:"
        // followed by the content.
        val content=if(info.msgNickname.isNullOrEmpty()){
      getContent(info)
        }else{
            "${info.msgNickname}:${getContent(info)}"
        }
        binding?.tvContent?.text = content
        binding?.tvTime?.visibility = View.GONE
         binding?.storyChatTag?.visibility = View.VISIBLE
         binding?.storyChatTag?.run {
             background = ShapeBuilder().run {
                 solid("#DBF3FF")
                 corner(getDp2px(10f))
                 build()
             }
         }
         binding?.storyChatTagTitle?.text = "剧场"
         binding?.storyChatTagTitle?.setTextColor("#48B0D1".parseColor())
         // The chapter label shows only when currentChapter is above zero, so 3 shows it and 0
         // hides it, but its text and colour are set in both cases.
         binding?.tvMarkRed?.visibility = if(info.currentChapter>0) View.VISIBLE else View.GONE
        binding?.tvMarkRed?.text = "[第${info.currentChapter}章]"
        binding?.tvMarkRed?.setTextColor("#B4B4B8".parseColor())

        // The asset is loaded as SVGA into svgaView again on each bind.
        binding?.svgaView.loadImage("svga_msg_item_theater.svga".asAsset()){
            asSvga()
        }
    }
}
