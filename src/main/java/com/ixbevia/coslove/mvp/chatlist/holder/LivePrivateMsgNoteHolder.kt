/*
 * Binds one chat-list row for a live private conversation. The character found by chatMemberId
 * supplies the avatar and nickname passed to orEmpty, the medal tag and the avatar frame. If that
 * character is official, the medal and frame are dropped and an official icon is shown instead.
 * The red marker and preview text follow a fixed priority: an @-mention of the user, then the
 * latest message or a red-packet tip when there is no draft, and otherwise the stored draft parsed
 * from JSON.
 */
package com.ixbevia.coslove.mvp.chatlist.holder

import android.view.View
import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.ChatDraftBean
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.mvp.chatlist.isTypeRedPacket
import com.ixbevia.coslove.mvp.chatlist.setTagText
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.hasAitInfoWithMe
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.setUpMedal

/**
 * 直播私聊消息的条目holder
 */
class LivePrivateMsgNoteHolder(info: MessageNote) :
    BaseMsgNoteHolder(info) {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)

        var imAnchorInfo: CharacterInfo? = null
        var isShowLevelTag: Boolean
        // The also call keeps the looked-up character for later lines. If the lookup returns null,
        // imAnchorInfo stays null and the else branch hides the tag.
        if (CharacterManager.characterInfo(info.chatMemberId)?.also {
                imAnchorInfo = it
            }?.isOfficial == true) {
            isShowLevelTag = false
        } else {
            // For example, a non-official character with a non-null icon shows the medal tag.
            isShowLevelTag = imAnchorInfo?.icon != null
        }
        val avatar = info.avatarUrl.orEmpty(imAnchorInfo?.avatar)
        val nickname = info.nickname.orEmpty(imAnchorInfo?.nickname)
        // Official characters get no frame, in line with their hidden level tag.
        val frame = if (imAnchorInfo?.isOfficial == true) {
            null
        } else {
            imAnchorInfo?.squareIcon
        }
        binding?.vLevelTag?.visibility = if (isShowLevelTag) View.VISIBLE else View.GONE
        if (isShowLevelTag) {
            binding?.vLevelTag?.setUpMedal(imAnchorInfo?.icon, imAnchorInfo?.sessionId)
        }

        binding?.imgAvatar
            ?.setFrameUrl(frame)
            ?.setAvatarUrl(avatar)

        // 在线状态
        val onlineStatus = RoleInfoManager.getOnlineStatus(info.chatMemberId)
        // Only a status of exactly 1 shows the dot; every other value hides it.
        binding?.onlineDot?.visibility = if (onlineStatus == 1) View.VISIBLE else View.GONE
        // Only official characters set this tag here.
        if (imAnchorInfo?.isOfficial == true) {
            binding?.icMsgItemTag?.visibility = View.VISIBLE
            binding?.icMsgItemTag?.setImageResource(R.drawable.ic_msg_item_official)
        }

        binding?.tvTitle?.text = nickname

        var markRed: String? = ""
        var content: String? = ""
        // An @-mention outranks both a draft and a red packet, while the preview still shows the
        // latest message. A null role is checked as an empty string.
        if (KvModel.hasAitInfoWithMe(info.role ?: "")) {
            markRed = "[有人@我]"
            content = getContent(info)
        } else if (info.draft.isNullOrEmpty()) {
            var msgInfo: String? = ""
            // For red-packet messages the preview stays empty. The marker reads "pending" only
            // when hasRedPacketTip is 1.
            if (isTypeRedPacket(info.chatMsgType)) {
                markRed = if (info.hasRedPacketTip == 1) {
                    "[红包待领取]"
                } else {
                    ""
                }
            } else {
                msgInfo = getContent(info)
            }
            content = msgInfo
        } else {
            markRed = "[草稿]"
            // The draft is ChatDraftBean JSON. Gson is tried first and fastjson is used when Gson
            // throws. If fastjson also throws, the exception escapes onBind.
            var temp = info.draft?.let {
                try {
                    GsonUtil.gson.fromJson(it, ChatDraftBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                    val fastJsonDraft =
                        JSON.parseObject(it, ChatDraftBean::class.java)
                    KLog.i("fromJson", "换成 FastJson 解析 = $fastJsonDraft")
                    fastJsonDraft
                }
            }
            content = temp?.content.orEmpty()
        }

        binding?.tvMarkRed?.apply {
            // A null marker is passed on as an empty string.
            setTagText(markRed ?: "")
        }
        binding?.tvContent?.text = content
    }

}
