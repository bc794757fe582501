/*
 * Builds the long-press menu labels for a live chat message and carries out whichever label is
 * picked. setUpItems fills the caller's list from the message type, sender, age, state and the
 * current member's forceRevoke flag, and onItemClick dispatches on those same literal strings, so
 * a label changed in one place must change in the other. Actions reach sibling shatters through
 * findShatter for session parameters, quoting, revoking and the list adapter. Network work goes
 * through hostApi as flows or coroutines started in lifecycleScope on Dispatchers.IO_COS_LOVE.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import android.os.Bundle
import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.ReportDataManager
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.getMsgTypeStr
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.MediaUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.widget.dialog.ForceToRollBackDialog
import com.ixbevia.lib.common.utils.ClipboardUtils
import com.hjq.toast.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class LiveChatItemPopViewOpt : Shatter(), ILiveChatItemPopOpt {

    companion object {
        /**
         * Log tag for the KLog calls in onItemClick and deleteLiveMsg.
         */
        private const val TAG = "WorldChatItemPopViewImpl"
    }

    /**
     * The list is cleared first, so calling this again replaces the menu instead of appending to
     * it. Quote comes first unless state is 2, then the type-specific entries, then bubble on
     * every message, with force revoke last; a type that is not text, voice or image gets only
     * quote, bubble and possibly force revoke.
     */
    override fun setUpItems(items: MutableList<String>, data: ChatMsgInfo, position: Int) {
        items.clear()
        if (data.state != 2) {
            items.add("引用")
        }
        if (data.chatMsgType.isTypeText()) {
            items.add("复制")
            // 120000 ms is two minutes: a message of mine sent at t offers revoke when opened at
            // t+90000 but not at t+130000.
            if (data.fromUserId.isMe() && (System.currentTimeMillis() - data.timestamp) < 120000L) {
                items.add("撤回")
            }
            if (!data.fromUserId.isMe()) {
                items.add("举报")
            }
            items.add("删除")
        } else if (data.chatMsgType.isTypeVoice()) {
            // Voice-to-text is offered only while no translation is shown and state is not 2.
            if (!data.isShowVoiceTranslate && data.state != 2) {
                items.add("转文字")
            }
            if (data.fromUserId.isMe() && (System.currentTimeMillis() - data.timestamp) < 120000L) {
                items.add("撤回")
            }
            if (!data.fromUserId.isMe()) {
                items.add("举报")
            }
            items.add("删除")
        } else if (data.chatMsgType.isTypeImage()) {
            items.add("保存图片")
            if (data.fromUserId.isMe() && (System.currentTimeMillis() - data.timestamp) < 120000L) {
                items.add("撤回")
            }
            if (!data.fromUserId.isMe()) {
                items.add("举报")
            }
            items.add("删除")
        }
        items.add("气泡")
        LogUtils.i("是否为群聊" + data.isGroupNew())
        // With no character info, forceRevoke falls back to 0 through orDef, so force revoke stays
        // hidden; it also needs the message to be a group one.
        val info = CharacterManager.characterInfo(memberId())
        if (info?.forceRevoke.orDef(0) == 1 && data.isGroupNew()) {
            items.add("强制撤回")
        }
    }


    override fun onItemClick(
        item: String,
        adapter: BindingAdapter,
        data: ChatMsgInfo,
        position: Int
    ) {
        // An empty label returns before anything is logged or done.
        if (item.isEmpty()) {
            return
        }

        KLog.i(TAG, "消息点击操作 = $item")

        when (item) {
            "复制" -> {
                ClipboardUtils.copyText(data.content)
                ToastUtils.show("内容已复制！")
            }

            "删除" -> {
                // Both calls start asynchronous work and return at once, so the local removal does
                // not wait for the server delete or its result.
                deleteItemMsg(data, adapter, position)
                deleteLiveMsg(data)
            }

            "撤回" -> {
                // Revoke needs the params shatter, a sessionId and a chatMsgId; if any is null it
                // returns with no feedback, while a null receiverId is passed on as is.
                val params = findShatter<ILiveParams>() ?: return
                val sessionId = params.sessionId ?: return
                val receiverId = findShatter<ILiveParams>()?.receiverId
                val msgId = data.chatMsgId ?: return
                findShatter<ILiveChatItemPopView>()?.sendRevokeMsg(
                    sessionId,
                    receiverId,
                    msgId,
                    data.isSendMsgToSocket
                )
            }

            "引用" -> {
                findShatter<ILiveBottomShatter>()?.showEditQuote(data)
            }

            "举报" -> {
                // Report type codes are text 1, image 2, voice 3; any other type returns without
                // reporting, and receiverId "0" selects the group report, which also carries the
                // session id.
                val params = findShatter<ILiveParams>() ?: return
                if (params.sessionId != null) {
                    val receiverId = findShatter<ILiveParams>()?.receiverId
                    val type = when {
                        data.chatMsgType.isTypeText() -> 1
                        data.chatMsgType.isTypeImage() -> 2
                        data.chatMsgType.isTypeVoice() -> 3
                        else -> return
                    }
                    if (receiverId == "0") {
                        ReportDataManager.reportGroupMsg(
                            data.chatMsgId.toString(),
                            type,
                            data.fromUserId ?: "",
                            data.chatSessionId ?: ""
                        )
                    } else {
                        ReportDataManager.reportPrivateMsg(
                            data.chatMsgId.toString(),
                            type,
                            data.fromUserId ?: ""
                        )
                    }
                }
            }

            "气泡" -> {
                // Opens the DRESS_MALL web page for the message sender with type "2".
                navToWebPager(
                    WebUrl.DRESS_MALL.webParams(
                        "memberId",
                        data.fromUserId
                    ).webParams("type", "2")
                )
            }

            "转文字" -> {
                // Empty content means no text is known yet, so it is fetched; otherwise the text
                // is already on the message and only the flag is set and the row at position
                // redrawn.
                if (data.content.isNullOrEmpty()) {
                    voiceToText(data, position)
                } else {
                    data.isShowVoiceTranslate = true
                    findShatter<LiveChatRecycleViewShatter>()?.adapter?.edit(
                        position,
                        null,
                        LiveChatItemPopViewOptOnItemClickClosure
                    )
                }
            }

            "保存图片" -> {
                // Saving fails with a toast when the path is null or empty or the file is missing;
                // otherwise MediaUtils.copyFile copies it under its own file name.
                val filePath = data.imageFilePath
                if (filePath.isNullOrEmpty()) {
                    ToastUtils.show("保存失败")
                } else {
                    val saveFile = File(filePath)
                    if (!saveFile.exists()) {
                        ToastUtils.show("保存失败")
                    } else {
                        MediaUtils.copyFile(
                            saveFile.absolutePath,
                            saveFile.name, callback = LiveChatItemPopViewOptOnItemClickClosure2
                        )
                    }
                }
            }

            "强制撤回" -> {
                // The dialog gets the sender, the session id as groupId and the message id through
                // its arguments, and is shown on the activity's fragment manager with an empty
                // tag.
                val dialog = ForceToRollBackDialog()
                val bundle = Bundle()
                bundle.putString("chatMemberId", data.fromUserId)
                bundle.putString("groupId", data.chatSessionId)
                bundle.putString("msgId", data.chatMsgId)
                dialog.arguments = bundle
                dialog.setCallBack(LiveChatItemPopViewOptOnItemClickClosure3x2)
                dialog.show(activity.supportFragmentManager, "")
            }
        }
    }


    /**
     * receiverId "0" puts the session id in groupId and "0" in chatId; otherwise they swap, e.g.
     * session "88" with receiverId "5" sends groupId "0", chatId "88".
     */
    private fun voiceToText(data: ChatMsgInfo, position: Int) {
        val receiverId = findShatter<ILiveParams>()?.receiverId
        val hashMap: ArrayMap<String, Any?> = ArrayMap()
        if (receiverId == "0") {
            hashMap["groupId"] = data.chatSessionId
            hashMap["chatId"] = "0"
        } else {
            hashMap["groupId"] = "0"
            hashMap["chatId"] = data.chatSessionId
        }
        hashMap["msgId"] = data.chatMsgId
        // The flow stays cold until launchIn; flowOn moves only the stages before it (the ASR call
        // and the first two wrappers) onto IO_COS_LOVE, and catch covers exceptions from those
        // same upstream stages.
        val asrFlow = hostApi.liveChatAsr(hashMap.toRequestBody()).asHttpData<JSONObject>()
            .checkCode()
        // each map stage is a flow wrapping its upstream
        val textFlow = LiveChatItemPopViewOptVoiceToTextInlinedMapClosure(asrFlow)
        val translatedFlow = LiveChatItemPopViewOptVoiceToTextInlinedMapClosure2(textFlow, this, data)
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch(LiveChatItemPopViewOptVoiceToTextClosure3())
        // This last stage runs after catch in the lifecycleScope collector, which also cancels the
        // request when the scope ends.
        LiveChatItemPopViewOptVoiceToTextInlinedMapClosure3(translatedFlow, data, this, position)
            .launchIn(lifecycleScope)
    }

    /**
     * Runs the local removal off the main thread in lifecycleScope, so it is cancelled together
     * with that scope.
     */
    private fun deleteItemMsg(data: ChatMsgInfo, adapter: BindingAdapter, position: Int) {
        lifecycleScope.launch(
            Dispatchers.IO_COS_LOVE,
            block = LiveChatItemPopViewOptDeleteItemMsgClosure(data, position, this, adapter)
        )
    }

    /**
     * Returns silently when the params shatter or its sessionId is missing, so then no server
     * delete is sent.
     */
    private fun deleteLiveMsg(data: ChatMsgInfo) {
        val params = findShatter<ILiveParams>() ?: return
        val sessionId = params.sessionId ?: return
        val receiverId = findShatter<ILiveParams>()?.receiverId
        // A null chatMsgId becomes an empty string, so the request always carries a one-element id
        // list.
        val ids = arrayListOf(data.chatMsgId.orEmpty())
        val chatId: String
        val groupId: String

        // Same group/private mapping as voiceToText, but it takes the id from the params
        // sessionId, not from data.chatSessionId.
        if (receiverId == "0") {
            chatId = "0"
            groupId = sessionId
        } else {
            chatId = sessionId
            groupId = "0"
        }
        KLog.i(
            TAG,
            "删除消息 groupId = $groupId chatId = $chatId content = ${data.content} msgType = ${data.chatMsgType.getMsgTypeStr()}"
        )
        val map = ArrayMap<String, Any>()
        map["chatId"] = chatId
        map["groupId"] = groupId
        map["msgIds"] = ids
        // Only the response code is checked; failures go to the catch closure, and no result is
        // passed back to the caller.
        hostApi.deleteLiveMsg(map.toRequestBody()).asHttpData<String>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch(LiveChatItemPopViewOptDeleteLiveMsgClosure())
            .launchIn(lifecycleScope)
    }

}
