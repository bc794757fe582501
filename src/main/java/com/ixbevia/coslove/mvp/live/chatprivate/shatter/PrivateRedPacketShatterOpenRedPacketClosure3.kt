/*
 * Runs the open-red-packet request. It posts the packet id taken from a chat message to
 * secKillRedPacket, then wraps the returned string flow in a parser that yields BaseHttpData. It
 * collects the result with a collector that also receives the message and its adapter position.
 * Upstream errors go to a handler built from the shatter.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.toRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class PrivateRedPacketShatterOpenRedPacketClosure3(
    private val data: ChatMsgInfo, private val privateRedPacketShatter: PrivateRedPacketShatter,
    private val adapterPosition: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        getHostApi(scope).secKillRedPacket(
            mapOf(
                "redPacketId" to data.redPacketInfo?.redPacketId.orDef("")
            ).toRequestBody()
        ).let {
            // Type check on the KClass of the response data type
            if (Any::class is JSONObject) {
                PrivateRedPacketShatterOpenRedPacketInvokeSuspendInlinedAsHttpDataClosure3x1(it, it)
            } else {
                // This branch parses each string with Gson and falls back to fastjson.
                OpenRedPacketHttpDataFlow(it, it)
            }
        }.catch(PrivateRedPacketShatterOpenRedPacketClosure3x1(privateRedPacketShatter)).collect(
            PrivateRedPacketShatterOpenRedPacketClosure3x2(
                privateRedPacketShatter,
                data,
                adapterPosition
            )
        )
    }
}
