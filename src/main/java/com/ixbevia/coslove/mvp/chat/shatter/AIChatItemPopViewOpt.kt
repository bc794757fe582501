/*
 * Builds the long-press popup menu for one chat message and carries out the entry the user picks.
 * setUpItems fills the menu from the message's type, its sender and whether it is the newest
 * message held by AIChatRecycleViewShatter. onItemClick then dispatches on the entry's label text,
 * so the labels in both methods must match exactly. Other shatters on the same page are reached
 * through lookupShatter, and page values such as role, avatar and nickname come from getSaveData.
 * showXinyuDialog checks first-time use and membership before it gathers context messages for its
 * dialog.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import com.ixbevia.coslove.bean.ChatPopInfo
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.mvp.chat.comm.IChatActShatterOpt
import com.ixbevia.coslove.mvp.chat.dialog.AIChatXinYuDialog
import com.ixbevia.coslove.mvp.chat.viewmodel.ChatModelViewModel
import com.ixbevia.coslove.mvp.chat.viewmodel.MsgOptViewModel
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleEnd
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleStart
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.isMember
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.isOther
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.lib.common.utils.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils

class AIChatItemPopViewOpt: Shatter(), IChatItemPopOpt {
    /**
     * Lazy, so the activity is resolved only on first use; the cast throws if the host is not a
     * ComponentActivity.
     */
    internal val viewModel: ChatModelViewModel by lazy {
        (activity as ComponentActivity).viewModels<ChatModelViewModel>().value
    }
    /**
     * The host activity must implement IChatActShatterOpt, or this cast throws on first access.
     */
    internal val msgOptViewModel: MsgOptViewModel by lazy {
        (activity as IChatActShatterOpt).msgOptViewModel
    }

    // 按类名从 ShatterCache 查找同页面的 Shatter，接口类型时按实例类型回退查找并缓存
    private inline fun <reified T : Any> lookupShatter(): T? {
        // Uses the activity-level cache when the shatter has no fragment and the fragment-level
        // cache otherwise; returns null when neither manager is set.
        val shatterCache: ShatterCache = (if (fragment == null) {
            shatterManager?.shatterCache
        } else {
            shatterManagerFragment?.shatterCache
        }) ?: return null
        val tag = T::class.java.simpleName
        var shatter = shatterCache.getShatter(tag)
        // For interface types the name lookup cannot match a concrete class, so the first cached
        // instance of T is taken and stored under the interface name, and later lookups hit
        // directly.
        if (T::class.java.isInterface && shatter == null) {
            val entry = shatterCache.cacheMap.entries.firstOrNull { it.value is T } ?: return null
            shatter = entry.value
            shatterCache.cacheMap[tag] = shatter
        }
        // Safe cast, so an entry of another type under the same tag yields null instead of
        // throwing.
        return shatter as? T
    }

    override fun setUpItems(
        items: MutableList<ChatPopInfo>,
        data: ChatMsgInfo,
        position: Int,
    ) {
        val role = getSaveData("role") as String?
        items.apply {
            // Cleared first so that repeated long presses on the same list do not pile up entries.
            clear()
            //文本消息显示复制
            if (data.chatMsgType.isTypeText()) {
                add(ChatPopInfo("复制", R.drawable.ic_ai_chat_pop_copy))
            }
            //所有消息都显示删除
            add(ChatPopInfo("删除", R.drawable.ic_ai_chat_pop_delete))

            //对方发送的最后一条文本或语音消息可改写
            val aiChatRecycleViewShatter = lookupShatter<AIChatRecycleViewShatter>()

            val lastMsg = aiChatRecycleViewShatter?.getLastMsg()
            // Rewrite appears only when the message is text or voice, was sent by the other side,
            // and has the same id as the last message; with no recycler shatter, lastMsg is null
            // and the id check decides.
            if ((data.chatMsgType.isTypeText() || data.chatMsgType.isTypeVoice())
                && data.fromUserId.isOther() && data.chatMsgId == lastMsg?.chatMsgId
            ) {
                add(ChatPopInfo("改写", R.drawable.ic_ai_chat_pop_rewrite))
            }
            add(ChatPopInfo("分享", R.drawable.ic_ai_chat_pop_share))

            // 语音消息，显示转文字
            if (data.chatMsgType.isTypeVoice()) {
                // Once the translation is shown, which the 转文字 click sets, the entry is hidden.
                if (!data.isShowVoiceTranslate) {
                    add(ChatPopInfo("转文字", R.drawable.ic_pop_ai_chat_zwz))
                }
            }
            //文字、语音显示保存,图片、视频、语音通话、视频通话不显示保存
            if (data.chatMsgType.isTypeText() || data.chatMsgType.isTypeVoice()
            ) {
                add(ChatPopInfo("保存", R.drawable.ic_ai_chat_pop_save))
            }
            // 对方发送的文字、语音消息显示心语
            if ((data.chatMsgType.isTypeText() || data.chatMsgType.isTypeVoice()) && data.fromUserId.isOther()) {
                val adapter = lookupShatter<AIChatRecycleViewShatter>()?.adapter

                val dataList = adapter?.items?.filter {
                    it.chatMsgType.isTypeText()
                            || it.chatMsgType.isTypeImage()
                            || it.chatMsgType.isTypeVoice()
                }
                val pos = dataList?.indexOfFirst {
                    it.fromUserId == data.fromUserId
                            && it.toUserId == data.toUserId
                            && it.chatMsgId == data.chatMsgId
                }?.takeIf { it != -1 }.orDef()
                Log.i("AIChatItemPopViewOpt", "pos = $pos")
                // The third argument is true once the free first use is spent, matching the
                // isNeedVip check in showXinyuDialog.
                val firstTimeUse = KvModel.firstTimeUseXinYu.get(this@AIChatItemPopViewOpt.memberId()) as Boolean

                add(ChatPopInfo("心语", R.drawable.ic_pop_ai_chat_xy, !firstTimeUse))
            }
        }
    }

    /**
     * Matched on the label strings added in setUpItems; a label changed in only one place makes
     * that entry do nothing.
     */
    override fun onItemClick(
        item: ChatPopInfo,
        adapter: BaseQuickAdapter<ChatMsgInfo, *>,
        data: ChatMsgInfo,
        position: Int,
    ) {
        val role = getSaveData("role") as String?
        when (item.text) {
            "复制" -> {
                ClipboardUtils.copyText(data.content)

                ToastUtils.show("内容已复制！")
            }
            "删除" -> {
                // A confirmation dialog; the confirm closure gets the adapter, message, role, the
                // dialog itself and the position so it can remove the row.
                activity.createDialog()
                    .apply {
                        customView(R.layout.dialog_delete_msg)
                        onClick(R.id.btnCancel, AIChatItemPopViewOptOnItemClickClosure2x1(this))
                        //删除选中条目
                        onClick(
                            R.id.btnEnter,
                            AIChatItemPopViewOptOnItemClickClosure2x2(
                                adapter,
                                this@AIChatItemPopViewOpt,
                                data,
                                role,
                                this,
                                position
                            )
                        )
                    }.show()
            }
            "分享" -> {
                // Share and save act only by broadcasting KEY_UPDATE_SELECT_STATE, and the third
                // SelectState field names which selection mode to enter.
                sendShatterEvent(
                    "KEY_UPDATE_SELECT_STATE",
                    SelectState(
                        true,
                        true,
                        "Share",
                    )
                )
            }
            "改写" -> {
                // Searches from the end, so this is the newest message sent by the current user,
                // or null if there is none.
                val lastMyMsg = adapter.items.lastOrNull {
                    it.fromUserId.isMe()
                }
                lookupShatter<MsgItemOptShatter>()?.doForRewrite(
                    data,
                    position,
                    lastMyMsg
                )
            }
            "保存" -> {
                reportEvent("click", "save_message_as_memory_capsule", "chat")
                KLog.i("MsgItemLongClickShatter", "==点击保存记忆==")
                sendShatterEvent(
                    "KEY_UPDATE_SELECT_STATE",
                    SelectState(
                        true,
                        true,
                        "Save",
                    )
                )
            }
            "心语" -> {
                showXinyuDialog(data, position)
            }
            "转文字" -> {
                // Setting isShowVoiceTranslate also removes the 转文字 entry the next time the menu
                // is built.
                data.isRead = true
                data.isShowVoiceTranslate = true
                (adapter as ChatDetailAdapter).edit(position, block = AIChatItemPopViewOptOnItemClickClosure)
                msgOptViewModel.updateChatNoteIsRead(data)
            }
        }
    }

    fun showXinyuDialog(data: ChatMsgInfo, position: Int) {
        val role = getSaveData("role") as String?
        val avatar = getSaveData("avatar") as String?
        val nickname = getSaveData("nickname") as String?

        val firstTimeUse = KvModel.firstTimeUseXinYu.get(this.memberId()) as Boolean
        // The first use is free; after that non-members get the purchase page, with role sent as
        // an empty string when it is null.
        val isNeedVip = !firstTimeUse
        if (isNeedVip && !this.isMember()) {
            val webUrl = WebUrl.GENERAL_PURCHASE
                .webParams("type", "member")
                .webParams("scences", "whisper")
                .webParams("role", role ?: "")
            BrowserDialog(activity, webUrl).show()
            return
        }

        val dataList = arrayListOf<ChatMsgInfo>()

        val adapter = lookupShatter<AIChatRecycleViewShatter>()?.adapter

        // No dialog is shown if the recycler shatter cannot be found.
        adapter?.let { adapter ->

            //从选中位置往上选取最多20条有效消息
            var postion = position
            // Walks back from the pressed position to index 0 and collects up to 20 messages,
            // nearest first. For example, at position 30 with every row qualifying, it takes rows
            // 30 down to 11; the loop still runs to 0 but adds nothing more.
            while (postion >= 0) {
                //照片，文本，语音
                val item = adapter.items.getOrNull(postion)
                if (item != null && dataList.size < 20) {
                    // Skips rows whose state is 4 or 2, rows with a zero timestamp and any type
                    // other than text, voice or image.
                    if (item.state != 4
                        && item.state != 2
                        && item.timestamp != 0L
                        && (item.chatMsgType.isTypeText()
                                || item.chatMsgType.isTypeVoice()
                                || item.chatMsgType.isTypeImage())
                    ) {
                        dataList.add(item)
                    }
                }
                postion--
            }
            KLog.i("AIChatItemPopViewOpt", "AIChatXinYuDialog data = ${data.content}")
            AIChatXinYuDialog(
                activity,
                role,
                avatar,
                nickname,
                data,
                dataList,
                AIChatItemPopViewOptShowXinyuDialogClosure1x1(
                    adapter,
                    data,
                    position,
                    this@AIChatItemPopViewOpt,
                    role
                ))
                .show()
        }
    }

    /**
     * Returns whether data is the last real message in list, plus the message before it, stepping
     * over capsule start/end markers. For [A, B, Start, C, End], the trailing End makes lastNote
     * C; proData at index 2 is Start, so it moves to index 1, B, and the result is (C == data, B).
     */
    internal fun getProNoteExtCapsuleMsg(
        data: ChatMsgInfo?,
        list: List<ChatMsgInfo>,
    ): Pair<Boolean, ChatMsgInfo?> {
        // getOrNull absorbs negative indices, so for an empty or short list these are null, and
        // isLast is true only if data is also null.
        var lastNote = list.getOrNull(list.lastIndex)
        var proData = list.getOrNull(list.lastIndex - 1)//查询当前的上一条
        var proDataIndex = list.lastIndex - 1
        if (lastNote?.chatMsgType.isTypeCapsuleEnd()) {
            lastNote = list.getOrNull(list.lastIndex - 1)
            proData = list.getOrNull(list.lastIndex - 2)
            proDataIndex = list.lastIndex - 2
            if (proData?.chatMsgType.isTypeCapsuleStart()) {
                proData = list.getOrNull(list.lastIndex - 3)
                proDataIndex = list.lastIndex - 3
            }
        }
        val isLast = lastNote == data
        // Also steps back when the predecessor is itself a marker. For [A, End, B], proData End at
        // index 1 becomes A at index 0, and a Start is skipped by two.
        if (proData?.chatMsgType.isTypeCapsuleEnd()) {
            proData = list.getOrNull(proDataIndex - 1)
        } else if (proData?.chatMsgType.isTypeCapsuleStart()) {
            proData = list.getOrNull(proDataIndex - 2)
        }
        KLog.i(
            "MsgItemLongClickShatter",
            "当前=${data?.content} 最后=${lastNote?.content} 上一条=${proData?.content}"
        )
        return Pair(isLast, proData)
    }
}
