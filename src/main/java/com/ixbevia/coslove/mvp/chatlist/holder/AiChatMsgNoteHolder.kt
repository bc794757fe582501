/*
 * Binds an AI role chat row. The shared parts come from the base holder; then the avatar, name,
 * online dot and preview text are filled from the note and the cached role info.
 */
package com.ixbevia.coslove.mvp.chatlist.holder

import android.view.View
import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.ChatDraftBean
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.mvp.chatlist.setTagText
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orEmpty

/**
 * AI角色单聊消息的条目holder
 */
class AiChatMsgNoteHolder(info: MessageNote) : BaseMsgNoteHolder(info) {

    /**
     * The note's own avatar and nickname win over the cached role info for info.role. A draft
     * replaces the preview and shows the draft marker.
     */
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // Must run first, because it resets the shared views and points binding at this row's
        // view, which every line below uses.
        super.onBind(holder)
        val roleInfo: RoleInfo? = with(RoleInfoManager) { info.role.getRoleInfo() }
        val avatar = info.avatarUrl.orEmpty(roleInfo?.avatarUrl)
        val nickname = info.nickname.orEmpty(roleInfo?.nickname)
        binding?.imgAvatar?.setAvatarUrl(avatar)
        binding?.tvTitle?.text = nickname

        val onlineStatus: Int = with(RoleInfoManager) { info.role.getOnlineStatus() }
        // Only status 1 shows the dot. The base bind has already hidden it, so any other value
        // leaves it hidden.
        binding?.onlineDot?.visibility = if (onlineStatus == 1) View.VISIBLE else View.GONE

        var markRed = ""
        var content: String? = getContent(info)
        if (!info.draft.isNullOrEmpty()) {
            markRed = "[草稿]"
            val draft = try {
                GsonUtil.gson.fromJson(info.draft, ChatDraftBean::class.java)
            } catch (e: Exception) {
                KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                JSON.parseObject(info.draft, ChatDraftBean::class.java)
            }
            // A draft that parses to null or has no content shows an empty preview, while the
            // draft marker still shows.
            content = draft?.content ?: ""
        }
        binding?.tvMarkRed?.setTagText(markRed)
        binding?.tvContent?.text = content
    }
}
