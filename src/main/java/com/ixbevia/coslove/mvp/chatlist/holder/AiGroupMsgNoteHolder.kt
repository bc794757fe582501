/*
 * Binds an AI group row. The group's session info supplies a missing avatar and name, and the
 * preview carries the last sender's name plus an @ or draft marker.
 */
package com.ixbevia.coslove.mvp.chatlist.holder

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.ChatDraftBean
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.mvp.chatlist.setTagText
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.hasAitInfoWithMe
import com.ixbevia.coslove.utils.kt.orEmpty

/**
 * AI群聊消息的条目holder
 */
class AiGroupMsgNoteHolder(info: MessageNote) : BaseMsgNoteHolder(info) {

    /**
     * The group is looked up by info.role; the preview is prefixed with the last sender, e.g.
     * "A:hi". The tag priority is an @ mention, then a draft.
     */
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // Resets the shared views and sets binding, which the lines below depend on.
        super.onBind(holder)
        val groupInfo = SessionManager.getSession(info.role)
        val avatarUrl = info.avatarUrl.orEmpty(groupInfo?.avatarUrl)
        val nickname = info.nickname.orEmpty(groupInfo?.nickname)
        binding?.imgAvatar?.setAvatarUrl(avatarUrl)
        binding?.tvTitle?.text = nickname

        // Without a sender name the preview is the plain summary, for example [图片] instead of
        // A:[图片].
        var content: String? = if (info.msgNickname.isNullOrEmpty()) {
            getContent(info)
        } else {
            "${info.msgNickname}:${getContent(info)}"
        }
        var markRed = ""
        // A null role is checked as an empty key. When a mention is found the draft branch is
        // skipped, so the preview keeps the last message rather than the draft text.
        if (KvModel.hasAitInfoWithMe(info.role ?: "")) {
            markRed = "[有人@我]"
        } else if (!info.draft.isNullOrEmpty()) {
            markRed = "[草稿]"
            val draft = try {
                GsonUtil.gson.fromJson(info.draft, ChatDraftBean::class.java)
            } catch (e: Exception) {
                KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                JSON.parseObject(info.draft, ChatDraftBean::class.java)
            }
            // A draft that parses to null or has no content shows an empty preview, with no sender
            // prefix.
            content = draft?.content ?: ""
        }
        binding?.tvMarkRed?.setTagText(markRed)
        binding?.tvContent?.text = content
    }
}
