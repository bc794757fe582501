/*
 * Handles each (msgId, voiceUrl) pair from the upstream request for one message. It writes the url
 * onto the shared ChatMsgInfo, then tells the shatter to play or finish the item, clears the
 * shatter's isRequestIng flag, and only then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives (msgId, voiceUrl) pairs, plays the voice or finishes the item, then emits Unit downstream.
 */
class RequestVoicePlayUrlCollector(
    private val collector: FlowCollector<Unit>,
    private val info: ChatMsgInfo,
    private val position: Int,
    private val shatter: StoryChatItemPlayShatter,
) : FlowCollector<Pair<String, String>> {

    override suspend fun emit(value: Pair<String, String>) {
        val (msgId, url) = value
        // The url is stored before the empty check, so an empty result still overwrites any
        // earlier voiceUrl on the message.
        info.voiceUrl = url
        KLog.i("StoryChatItemPlayShatter", "播放语音(接口) position=$position content=${info.content} url=$url")
        KLog.i("StoryChatItemPlayShatter", "---------------------------------------------")
        // An empty url finishes the item at this position instead of starting playback.
        if (url.isNullOrEmpty()) {
            shatter.workOnPlayVoiceFinish(position)
        } else {
            shatter.startPlayVoice(msgId, url, position)
        }
        // Cleared only after the play or finish call returns; if either call throws, the flag
        // stays set and nothing is emitted.
        shatter.isRequestIng = false
        collector.emit(Unit)
    }
}
