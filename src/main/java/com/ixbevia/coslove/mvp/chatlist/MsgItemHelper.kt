/*
 * Extension helpers for the chat list filter stored message notes by the user's per-chat switches,
 * choose the holder class each note is shown with, and fill optional tag labels. Filtering with
 * removeAllUnNeedMsg before toAdapterModels keeps switched-off entries from ever getting a holder.
 */
package com.ixbevia.coslove.mvp.chatlist

import android.view.View
import android.widget.TextView

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.chatlist.holder.AbsMsgNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.AiChatMsgNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.AiGroupMsgNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.HeartMomentsNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.LiveEntranceNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.LiveGroupMsgNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.LivePrivateMsgNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.NotifyMsgNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.StoryChatMsgNoteHolder
import com.ixbevia.coslove.mvp.chatlist.holder.TheaterMsgNoteHolder

/**
 * Only a non-empty text shows the view; an empty one leaves both visibility and the old text
 * untouched.
 */
fun TextView.setTagText(text: String) {
    if (text.isNotEmpty()) {
        visibility = View.VISIBLE
        this.text = text
    }
}

fun MessageNote.isShowImgTip(): Boolean {
    val roleExttraInfo = RoleInfoManager.getRoleExtraInfo(role)

    // Type 3 (the AI group holder in toAdapterModel) reads the note's own exclusiveMsg flag; every
    // other type reads the role's extra info, and a missing entry gives false.
    return when (liveChatType) {
        3 -> exclusiveMsg == 1
        else -> roleExttraInfo?.exclusive == 1
    }
}

// Drops entries of live, group and private chats the user has switched off.
fun MutableList<MessageNote>?.removeAllUnNeedMsg() {
    val uid = UserManager.getInstance().memberId
    val openLiveChat = KvModel.isOpenLiveChat.get(uid)
    val openGroupChat = KvModel.isOpenGroupChat.get(uid)
    val openPrivaChat = KvModel.isOpenPrivateChat.get(uid)
    // With live chat off, both live group (type 1) and live private (type 0) entries go, whatever
    // the other two switches say. A null list makes every removal a no-op.
    if (!openLiveChat) {
        this?.removeAll { it.liveChat == 1 && it.liveChatType == 1 }
        this?.removeAll { it.liveChat == 1 && it.liveChatType == 0 }

    } else {
        if (!openGroupChat) {
            // Group chats are matched by role name, not by liveChatType.
            this?.removeAll { it.role == "InterestGroup" }
        }
        if (!openPrivaChat) {
            this?.removeAll { it.liveChat == 1 && it.liveChatType == 0 }
        }
    }
}

fun List<MessageNote>.toAdapterModels(): MutableList<AbsMsgNoteHolder> {
    return this.map {
        it.toAdapterModel()
    }.toMutableList()
}

fun MessageNote.toAdapterModel(): AbsMsgNoteHolder {
    // For plain chats (liveChat 0), notify message types get NotifyMsgNoteHolder and everything
    // else gets AiChatMsgNoteHolder.
    if (liveChat == 0) {
        return if (isTypeNotify(chatMsgType)) NotifyMsgNoteHolder(this) else {
            AiChatMsgNoteHolder(
                this
            )
        }

    } else {
        // Any liveChatType outside 0 to 6, such as 7, falls back to AiChatMsgNoteHolder.
        val adapterModel: AbsMsgNoteHolder = when (liveChatType) {
            0 -> LivePrivateMsgNoteHolder(this)
            1 -> LiveGroupMsgNoteHolder(this)
            2 -> LiveEntranceNoteHolder(this)
            3 -> AiGroupMsgNoteHolder(this)
            4 -> StoryChatMsgNoteHolder(this)
            5 -> TheaterMsgNoteHolder(this)
            6 -> HeartMomentsNoteHolder(this)

            else -> AiChatMsgNoteHolder(this)
        }
        return adapterModel
    }
}
