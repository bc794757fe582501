/*
 * Binds a live group chat row. Avatar and nickname come from the note, combined through orEmpty
 * with the character record, and a group tag icon is shown. The preview text starts as the message
 * content and gets the sender name as a prefix when one exists. A single tag is then picked by
 * priority: a mention of the current user, then a saved draft (whose content replaces the
 * preview), then a red packet with a pending tip. The chosen tag goes to the red badge and the
 * preview to the content line.
 */
package com.ixbevia.coslove.mvp.chatlist.holder

import android.view.View
import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.ChatDraftBean
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.chatlist.content
import com.ixbevia.coslove.mvp.chatlist.isTypeRedPacket
import com.ixbevia.coslove.mvp.chatlist.setTagText
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.hasAitInfoWithMe
import com.ixbevia.coslove.utils.kt.orEmpty

class LiveGroupMsgNoteHolder(info: MessageNote): BaseMsgNoteHolder(info = info) {

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)
        val characterInfo = CharacterManager.characterInfo(info.chatMemberId)

        val avatar = info.avatarUrl.orEmpty(characterInfo?.avatar)
        val nickname = info.nickname.orEmpty(characterInfo?.nickname)

        binding?.imgAvatar?.setAvatarUrl(avatar)
        binding?.icMsgItemTag?.visibility = View.VISIBLE
        binding?.icMsgItemTag?.setImageResource(R.drawable.ic_quanzi)
        binding?.tvTitle?.text = nickname

        var content = info.content
        var tagText = ""
        val msgNickname = info.msgNickname
        if (!msgNickname.isNullOrEmpty() ) {
            // For example, msgNickname "A" and content "hi" give "A:hi", with no space after the
            // colon.
            content = info.msgNickname + ":" +info.content
        }

        // The mention check comes first, so a row that has both a mention and a draft keeps the
        // message preview instead of the draft content.
        if (KvModel.hasAitInfoWithMe(info.role ?: "")) {
            tagText = "[有人@我]"
        } else if (!info.draft.isNullOrEmpty()) {
            tagText = "[草稿]"
            // Fall back to FastJson when Gson fails to parse the draft
            val chatDraftBean: ChatDraftBean? = try {
                GsonUtil.getGson().fromJson(info.draft, ChatDraftBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                KLog.i("fromJson", "gson 解析 crash = ${e.message}")
                // If FastJson also throws, that exception is not caught in this method.
                val object1 = JSON.parseObject(info.draft, ChatDraftBean::class.java)
                KLog.i("fromJson", "换成 FastJson 解析 = $object1")
                object1
            }
            // A null draft bean or null content gives an empty preview, which also drops the
            // sender prefix set above.
            content = chatDraftBean?.content ?: ""
        } else if (info.chatMsgType.isTypeRedPacket()) {
            // A red packet whose hasRedPacketTip is anything but 1 gets an empty tag.
            tagText = if (info.hasRedPacketTip == 1) "[红包待领取]" else ""
        }

        // When no case matches, setTagText receives the empty string it started with.
        binding?.tvMarkRed?.apply { setTagText(tagText) }
        binding?.tvContent?.text = content
    }

}
