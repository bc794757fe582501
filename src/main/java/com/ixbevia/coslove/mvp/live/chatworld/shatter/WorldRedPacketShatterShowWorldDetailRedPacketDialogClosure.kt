/*
 * Opens a world-chat red packet when the detail dialog calls back. It sends the packet id and the
 * saved world group id, mapped with the chat message, and handles the result in the shatter's
 * lifecycle scope. It refreshes the chat row, then either passes a nonzero code and server message
 * to the dialog or records a receive message and opens the detail.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.OpenRedPacketBean
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

internal class WorldRedPacketShatterShowWorldDetailRedPacketDialogClosure(
    val redPacketId: String,
    val shatter: WorldRedPacketShatter,
    val chatMsgInfo: ChatMsgInfo,
    val dialog: WorldDetailRedPacketDialog,
    val index: Int
) : (WorldDetailRedPacketDialog) -> Unit {
    override fun invoke(it: WorldDetailRedPacketDialog) {
        val param = HashMap<String, Any?>()
        param["redPacketId"] = redPacketId
        // An empty group id is sent when nothing is saved under WorldKey.
        param["groupId"] = shatter.getSaveData<String>("WorldKey").orDef("")
        val httpFlow = shatter.getHostApi()
            .openRedPacket(param.toRequestBody())
        val dataFlow: Flow<BaseHttpData<OpenRedPacketBean>> =
            if (OpenRedPacketBean::class is JSONObject) {
                WorldRedPacketShatterShowWorldDetailRedPacketDialogInvokeInlinedAsHttpDataClosure1x1(httpFlow, httpFlow)
            } else {
                WorldRedPacketShatterShowWorldDetailRedPacketDialogInvokeInlinedAsHttpDataClosure1x2(httpFlow, httpFlow)
            }
        // flowOn moves only the upstream request and mapping onto IO_COS_LOVE, so the map below
        // runs in the lifecycle scope's context. The catch covers only upstream errors, not
        // failures in that map.
        WorldRedPacketShatterShowWorldDetailRedPacketDialogInvokeInlinedMapClosure1x1(dataFlow, chatMsgInfo)
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch(WorldRedPacketShatterShowWorldDetailRedPacketDialogClosure1x2(dialog))
            .map { result ->
                // Look up the chat list shatter through the manager that owns this shatter
                val cache = if (shatter.fragment == null) {
                    shatter.shatterManager?.shatterCache
                } else {
                    shatter.shatterManagerFragment?.shatterCache
                }
                val key = LiveChatRecycleViewShatter::class.java.simpleName
                val recycleShatter = cache?.let { shatterCache ->
                    if (LiveChatRecycleViewShatter::class.java.isInterface) {
                        // For an interface type, a cache miss falls back to the first cacheMap
                        // entry whose value is null or an instance, and stores it under the simple
                        // name for later lookups.
                        shatterCache.getShatter(key)
                            ?: shatterCache.cacheMap.entries
                                .firstOrNull { entry ->
                                    entry.value == null || entry.value is LiveChatRecycleViewShatter
                                }
                                ?.let { entry ->
                                    entry.value.also { found -> shatterCache.cacheMap[key] = found }
                                }
                    } else {
                        shatterCache.getShatter(key)
                    }
                } as? LiveChatRecycleViewShatter
                // A missing or mismatched shatter makes the cast yield null, so the row refresh is
                // skipped but the result is still handled.
                recycleShatter?.run {
                    notifyItemChanged(index, result.second, true)
                }
                // Any nonzero first value, for example 3, is stored on the dialog. The negated
                // setCode result goes with the server message, which is shown only when it is
                // non-null.
                if (result.first.toInt() != 0) {
                    dialog.code = result.first.toInt()
                    val code = dialog.setCode()
                    result.third.msg?.let { msg ->
                        WorldRedPacketShatterShowWorldDetailRedPacketDialogClosure1x3x1x1(!code, msg).invoke()
                    }
                } else {
                    // Passes true only when the returned data has over equal to 1; null data gives
                    // false.
                    shatter.buildRedPacketReceiveMsg(chatMsgInfo, result.third.data?.over == 1)
                    dialog.doDetail?.invoke(dialog, true)
                }
            }
            .launchIn(shatter.lifecycleScope)
    }

}
