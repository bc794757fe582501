/*
 * Opens a private-chat red packet when invoked with the detail dialog. It posts the packet id and
 * the saved chat id to the host API and collects the parsed response on the owner's lifecycle
 * scope. Each result marks the message's packet as opened, refreshes its row in the chat list and
 * writes it to the database in the background. It then either hands a non-zero code and message to
 * the dialog, or builds the receive message and opens the detail view. Upstream errors go to a
 * catch handler built with the dialog.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.OpenRedPacketBean
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.common.bean.BaseHttpData

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

internal class PrivateRedPacketShatterOpenRedPacketDialogClosure3x2x1x1x1(
    private val chatMsgInfo: ChatMsgInfo,
    private val shatter: PrivateRedPacketShatter,
    private val owner: PrivateDetailRedPacketDialog,
    private val index: Int,
): (PrivateDetailRedPacketDialog) -> Unit {
    override fun invoke(dialog: PrivateDetailRedPacketDialog) {
        //开红包
        val maps = HashMap<String, String>()
        maps["redPacketId"] = chatMsgInfo.redPacketInfo?.redPacketId.orDef("")
        maps["chatId"] = (shatter.getSaveData("chatid") as String?).orDef("")
        val response = owner.hostApi.openRedPacket(maps.toRequestBody())
        // picks the FastJson or the Gson parser for the response
        val flow: Flow<BaseHttpData<OpenRedPacketBean?>> = if (OpenRedPacketBean::class is JSONObject) {
            PrivateRedPacketShatterOpenRedPacketDialogInvokeInlinedAsHttpDataClosure3x2x1x1x1x1(response, response)
        } else {
            PrivateRedPacketShatterOpenRedPacketDialogInvokeInlinedAsHttpDataClosure3x2x1x1x1x2(response, response)
        }
        // flowOn moves only the request and parsing onto IO_COS_LOVE; the map below still runs in
        // the lifecycle scope's context, so the dialog and list updates happen there.
        flow.flowOn(Dispatchers.IO_COS_LOVE)
            .catch(PrivateRedPacketShatterOpenRedPacketDialogClosure3x2x1x1x1x1(dialog))
            .map {
                // selfOpen becomes 1 on code 0 and 2 on any other code (code 5 gives 2), while
                // status is set to 2 either way.
                chatMsgInfo.redPacketInfo?.selfOpen = if (it.code == 0) 1 else 2
                chatMsgInfo.redPacketInfo?.status = 2
                // the chat list shatter is looked up through the fragment's or the activity's shatter manager
                val shatterCache = if (shatter.fragment == null) {
                    shatter.shatterManager?.shatterCache
                } else {
                    shatter.shatterManagerFragment?.shatterCache
                }
                val recycleViewShatter = shatterCache?.let { cache ->
                    val tag = LiveChatRecycleViewShatter::class.java.simpleName
                    var found = cache.getShatter(tag)
                    // an interface is searched among the cached shatters and then cached under its own tag
                    if (found == null && LiveChatRecycleViewShatter::class.java.isInterface) {
                        val entry = cache.cacheMap.entries.firstOrNull { cached ->
                            cached.value == null || cached.value is LiveChatRecycleViewShatter
                        }
                        if (entry != null) {
                            found = entry.value
                            cache.cacheMap[tag] = entry.value
                        }
                    }
                    found as? LiveChatRecycleViewShatter
                }
                // When no chat list shatter is found, the row refresh is skipped and the rest of
                // the block still runs.
                recycleViewShatter?.notifyItemChanged(index, chatMsgInfo, true)
                // The insert runs in a separate coroutine on the owner's scope, so it doesn't hold
                // up the code handling below.
                owner.lifecycleScope.launch(context = Dispatchers.IO_COS_LOVE, block = PrivateRedPacketShatterOpenRedPacketDialogClosure3x2x1x1x1x2x1(chatMsgInfo))
                val code = it.code
                if (code != 0) {
                    dialog.code = code
                    // needShow is the negation of setCode's result; the closure is built only when
                    // msg is not null.
                    val needShow = !dialog.setCode()
                    it.msg?.let { msg -> PrivateRedPacketShatterOpenRedPacketDialogClosure3x2x1x1x1x2x2x1(needShow, msg).invoke() }
                } else {
                    shatter.buildRedPacketReceiveMsg(chatMsgInfo)
                    dialog.doDetail?.invoke(dialog, true)
                }
            }
            .launchIn(owner.lifecycleScope)
    }
}
