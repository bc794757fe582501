/*
 * Binds a chat-list row for a heart-moments session. Avatar and title come from the note, combined
 * through orEmpty with the session looked up by the note's role. The row shows the content, hides
 * the time, and shows a rounded theater tag with an SVGA animation loaded from assets. It then
 * reads the session mark and chapter mark for the same role: the mark drives the red badge and the
 * chapter mark drives the grey badge. When the mark carries the update text, binding also clears a
 * per-user KV entry keyed by role.
 */
package com.ixbevia.coslove.mvp.chatlist.holder

import android.view.View
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.chatlist.content
import com.ixbevia.coslove.utils.kt.addUid
import com.ixbevia.coslove.utils.kt.asAsset
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.parseColor
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage

class HeartMomentsNoteHolder(info: MessageNote): BaseMsgNoteHolder(info = info) {

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)


        // getSession may return null for an unknown role, so every session value is read through a
        // safe call.
        val characterInfo = SessionManager.getSession(info.role)
        val avatar = info.avatarUrl.orEmpty(characterInfo?.avatarUrl)
        val nickname = info.nickname.orEmpty(characterInfo?.nickname)
        binding?.imgAvatar?.setAvatarUrl(avatar)
        binding?.tvTitle?.text = nickname
        binding?.tvContent?.text = info.content
        binding?.tvTime?.visibility = View.GONE
        binding?.storyChatTag?.visibility = View.VISIBLE
        binding?.storyChatTag?.apply {
            // The shape is rebuilt on each bind, with the 10 dp corner radius converted to pixels.
            val shape = ShapeBuilder().apply {
                solid("#DBF3FF")
                corner(10f.dp2px)
            }.build()
            background = shape
        }

        binding?.storyChatTagTitle?.text = "剧场"
        binding?.storyChatTagTitle?.setTextColor("#48B0D1".parseColor())
        binding?.svgaView?.loadImage("svga_msg_item_theater.svga".asAsset()) {
            asSvga()
        }

        val mark = SessionManager.getSessionMark(info.role)
        val chapterMark = SessionManager.getSessionChapterMark(info.role)

        // A null mark makes the safe call yield null rather than true, so the write is skipped; a
        // rebind with the same mark repeats the write.
        if (mark?.contains("有更新") == true) {
            // A null role becomes an empty string before addUid, so the key stays non-null.
            KvModel.finishHeartMomentsTheaterConId.set((info.role ?: "").addUid(), "")
        }

        // Each badge is hidden when its text is null or empty and is shown otherwise.
        binding?.tvMarkRed?.visibility = if (mark.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.tvMarkRed?.text = mark ?: ""

        binding?.tvMarkGrey?.visibility = if (chapterMark.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding?.tvMarkGrey?.text = chapterMark ?: ""

    }


}
