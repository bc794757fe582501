/*
 * Sends the most recent text and voice messages of a chat, tagged by sender, to the host API for
 * inspired replies, and reports the outcome through replaysLd. The response passes through
 * InspiredReplayDataFlow, InspiredReplayNotesFlow and InspiredReplayResultFlow, which run on
 * IO_COS_LOVE and are collected in viewModelScope. InspiredReplayException becomes Fail with its
 * code, and any other error becomes FailToShowUI.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.InspirationNote
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class InspirationReplyViewModel : ViewModel() {

    /**
     * Success holds groups of notes plus the isFromChange flag from the call that produced them.
     */
    sealed class InspiredReplayResult {
        data class Success(val list: List<List<InspirationNote>>, val isFromChange: Boolean) :
            InspiredReplayResult()

        data class Fail(val code: Int) : InspiredReplayResult()

        object FailToShowUI : InspiredReplayResult()
    }

    /**
     * Carries a numeric code that the catch block posts as Fail.
     */
    class InspiredReplayException(val code: Int) : Exception()

    val replaysLd = MutableLiveData<InspiredReplayResult>()

    fun inspiredReplay(
        role: String,
        list: List<ChatMsgInfo>,
        lastAiMsgId: String? = null,
        isFromChange: Boolean
    ) {
        /**
         * With a null or empty lastAiMsgId the call does nothing, and no result is posted.
         */
        if (!lastAiMsgId.isNullOrEmpty()) {
            val inspiredList = ArrayList<Inspired>()
            if (list.isNotEmpty()) {
                var idx = 0
                val listIter = list.listIterator(list.size)
                // Walk backwards over at most the 60 most recent text or voice messages
                while (listIter.hasPrevious()) {
                    val msgInfo = listIter.previous()
                    if (idx >= 60) {
                        break
                    }

                    // Messages without an id, or not text or voice, are skipped and do not count
                    // toward the 60.
                    if (!msgInfo.chatMsgId.isNullOrEmpty() && (msgInfo.chatMsgType.isTypeText() || msgInfo.chatMsgType.isTypeVoice())) {
                        // Own messages get type 2 and all others type 1.
                        idx++
                        inspiredList.add(
                            Inspired(
                                msgInfo.content ?: "",
                                if (msgInfo.fromUserId.isMe()) 2 else 1
                            )
                        )
                    }
                }
            }
            // The walk collected newest first, so messages A, B, C arrive as C, B, A and are
            // reversed back to A, B, C.
            inspiredList.reverse()

            val params = ArrayMap<String, Any>()
            with(params) {
                put("role", role)
                put(
                    "contents", inspiredList
                )
            }
            // The replays of a valid response are stored for this role and AI message, and the
            // stored groups (including earlier ones) are posted as Success.
            val notesFlow = InspiredReplayNotesFlow(
                InspiredReplayDataFlow(
                    getHostApi().inspiredReplay(params.toRequestBody()).asHttpData<JSONObject>()
                ),
                role,
                lastAiMsgId,
                this
            ).flowOn(
                Dispatchers.IO_COS_LOVE
            ).catch { e ->
                when (e) {
                    is InspiredReplayException -> {
                        // catch is placed after flowOn, so it runs in viewModelScope's main
                        // context, where setting value directly is allowed.
                        replaysLd.value = InspiredReplayResult.Fail(e.code)
                    }

                    else -> {
                        replaysLd.value = InspiredReplayResult.FailToShowUI
                    }
                }
            }
            InspiredReplayResultFlow(notesFlow, this, isFromChange).launchIn(viewModelScope)
        }
    }

    /**
     * One entry of the contents list sent in the request.
     */
    data class Inspired(var content: String, var type: Int)
}
