/*
 * Builds the long-press menu for a message in an AI group chat and carries out the chosen action.
 * setUpItems fills the caller's list with label strings, and onItemClick matches on those same
 * strings, so a label changed in one place must change in the other. Actions reach sibling
 * shatters through findShatter, and each lookup is null-safe, so a missing shatter quietly skips
 * that step. Share and save-memory write the shared AIGroupConst.multiSelectType before switching
 * sibling shatters into multi-select mode, while rewrite opens a dialog whose submit callback
 * updates the message, the view model and the adapter row.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.os.Bundle
import androidx.activity.viewModels
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ReWriteChat
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.dialog.MsgReWriteDialog
import com.ixbevia.coslove.mvp.chat.shatter.EnergyShatter
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.mvp.groupchat.AIGroupConst
import com.ixbevia.coslove.mvp.groupchat.AiGroupMsgViewModel
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveBottomShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveChatItemPopOpt
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.isOther
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.lib.common.utils.ClipboardUtils
import com.hjq.toast.ToastUtils

/**
 * AI 群聊消息弹窗操作 Shatter
 * 负责处理 AI 群聊消息弹窗（回复、复制、删除、分享、保存记忆、改写）的配置和点击事件
 */
class AIGroupChatItemPopViewOpt : Shatter(), ILiveChatItemPopOpt {

    companion object {
        private const val TAG = "AIGroupChatItemPopViewOpt"
    }

    /**
     * viewModels on the activity yields the activity-scoped instance, so this shatter works on the
     * same AiGroupMsgViewModel as the rest of the activity; lazy defers getActivity() until first
     * use.
     */
    private val viewModel by lazy {
        getActivity().viewModels<AiGroupMsgViewModel>().value
    }

    override fun setUpItems(
        items: MutableList<String>,
        data: ChatMsgInfo,
        position: Int
    ) {
        // The list is reused across messages, so it is cleared first; the order of the adds below
        // is the order shown in the menu.
        items.clear()

        // Reply is offered only when state is not 2 and the sender passes isOther.
        if (data.state != 2 && data.fromUserId.isOther()) {
            items.add("回复")
        }

        if (data.chatMsgType.isTypeText()) {
            items.add("复制")
        }

        // Delete, share and save-memory are added for every message, so the list is never empty.
        items.add("删除")
        items.add("分享")
        items.add("保存记忆")

        if (data.fromUserId.isOther()) {
            items.add("改写")
        }
    }

    override fun onItemClick(
        item: String,
        adapter: BindingAdapter,
        data: ChatMsgInfo,
        position: Int
    ) {
        // An empty label returns at once, and a label matching no branch below does nothing.
        if (item.isEmpty()) return

        when (item) {
            "回复" -> {
                findShatter<ILiveBottomShatter>()?.showEditQuote(data)
            }
            "复制" -> {
                ClipboardUtils.copyText(data.content)
                ToastUtils.show("内容已复制！")
            }
            "删除" -> {
                deleteItemMsg(data, adapter)
            }
            "分享" -> {
                // The mode is written before the sibling shatters switch their UI, so it is
                // already set when they run.
                AIGroupConst.multiSelectType = "Share"
                findShatter<AIGroupChatRecycleViewShatter>()?.changeMultiSelectUI()
                findShatter<AIGroupBottomShatter>()?.changeMultiSelectUI()
                findShatter<IAIGroupTitleShatter>()?.showCancelSelectView()
            }
            "保存记忆" -> {
                // Unlike share, this also shows the multi-select layout.
                AIGroupConst.multiSelectType = "Save"
                findShatter<AIGroupChatRecycleViewShatter>()?.changeMultiSelectUI()
                findShatter<AIGroupMultiSelectMsgShatter>()?.showMultiSelectLayout()
                findShatter<AIGroupBottomShatter>()?.changeMultiSelectUI()
                findShatter<IAIGroupTitleShatter>()?.showCancelSelectView()
            }
            "改写" -> {
                // Collect up to 10 preceding text/voice/image messages as rewrite context
                val chatList: List<ReWriteChat> = arrayListOf<ReWriteChat>().apply {
                    val currentList = findShatter<AIGroupChatRecycleViewShatter>()?.adapter
                        ?.mutable?.filterIsInstance<ChatMsgInfo>() ?: emptyList<ChatMsgInfo>()

                    // Walks backward from the message just above the tapped one, newest first.
                    // With position 15 and all text messages, indices 14 down to 5 are taken,
                    // giving 10 entries; at position 0 the loop does not run, and an index past
                    // the list end stops it.
                    for (i in (position - 1) downTo 0) {
                        if (size >= 10) break
                        val chatMessage = currentList.getOrNull(i)
                        if (chatMessage == null) break
                        if (chatMessage.chatMsgType.isTypeText() ||
                            chatMessage.chatMsgType.isTypeVoice() ||
                            chatMessage.chatMsgType.isTypeImage()
                        ) {
                            // Messages passing isMe get type 2, all others type 1.
                            val userType = if (chatMessage.fromUserId.isMe()) 2 else 1
                            add(
                                ReWriteChat(
                                    content = chatMessage.content,
                                    msgId = chatMessage.chatMsgId,
                                    role = chatMessage.role,
                                    type = userType
                                )
                            )
                        }
                    }
                }

                val msgReWriteDialog = MsgReWriteDialog()
                val bundle = Bundle().apply {
                    put("role", data.role)
                    put("msgId", data.chatMsgId) //改写的AI消息ID
                    put("oldContent", data.content) //旧内容
                    put("aiGroupId", getSaveData("aiGroupId"))
                    put("chats", chatList)
                }
                msgReWriteDialog.arguments = bundle
                msgReWriteDialog.setCallBack(object : MsgReWriteDialog.CallBack {
                    override fun onUpdateEnergy() {
                        findShatter<EnergyShatter>()?.getEnergy()
                    }

                    override fun onClickEdit(text: String) {
                        findShatter<AIGroupBottomShatter>()?.setInputEditText(text)
                        findShatter<AIGroupBottomShatter>()?.showKeyboard()
                    }

                    override fun onSubmit(text: String) {
                        findShatter<EnergyShatter>()?.getEnergy()
                        // The same ChatMsgInfo instance is changed in place, saved through the
                        // view model, and then the adapter row at the original position is edited
                        // with the new text.
                        data.content = text
                        data.state = 3
                        data.chatMsgType = MsgType.CHAT_TYPE_TEXT.value
                        viewModel.updateMsgWhenRewrite(data)
                        findShatter<AIGroupChatRecycleViewShatter>()?.adapter?.edit(position, block = AIGroupChatItemPopViewOptOnItemClickOnSubmitClosure1x2x1(text))
                        ToastUtils.show("消息改写成功")
                    }
                })
                msgReWriteDialog.show(getActivity().supportFragmentManager, "")
            }
        }
    }

    /**
     * A single message is deleted as a one-item id list; a null chatMsgId is sent as an empty
     * string, and reqDeleteHttp is passed through unchanged.
     */
    fun deleteItemMsg(data: ChatMsgInfo, adapter: BindingAdapter, reqDeleteHttp: Boolean = true) {
        viewModel.deleteAiGroupMsg(
            getSaveData("aiGroupId") as String?,
            arrayListOf<String>().apply { add(data.chatMsgId ?: "") },
            0,
            adapter,
            reqDeleteHttp,
            AIGroupChatItemPopViewOptDeleteItemMsgClosure(adapter, this)
        )
    }
}
