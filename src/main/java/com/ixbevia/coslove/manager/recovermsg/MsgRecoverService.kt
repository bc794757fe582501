/*
 * Runs recovery interceptors one after another as a callback chain and gathers media downloads for
 * recovered messages. attachInterceptors replaces the shared list. handlerInterceptor then starts
 * at index 0, and each interceptor's onNext moves to the next index. Past the end, the caller's
 * onNext fires. Any onInterrupt goes straight to the caller and ends the chain.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.optimus.OptimusTaskManager
import java.io.File
import kotlinx.coroutines.CoroutineScope

object MsgRecoverService {
    private val interceptors = mutableListOf<MsgRecoverInterceptor>()

    val liveChatResDownload = OptimusTaskManager()

    fun attachInterceptors(interceptors: List<MsgRecoverInterceptor>) {
        this.interceptors.clear()
        this.interceptors.addAll(interceptors)
    }

    /**
     * With no interceptors the caller succeeds at once. An exception thrown synchronously while
     * the chain runs is turned into onInterrupt with its message.
     */
    fun handlerInterceptor(scope: CoroutineScope, callback: MsgRecoverInterceptCallback?) {
        if (interceptors.isEmpty()) {
            callback?.onNext(scope)
            return
        }
        val exception = runCatching {
            doInterceptor(0, scope, callback)
        }.exceptionOrNull()
        if (exception != null) callback?.onInterrupt(exception.message)
    }

    /**
     * An index equal to size means every interceptor has called onNext.
     */
    private fun doInterceptor(index: Int, scope: CoroutineScope, callback: MsgRecoverInterceptCallback?) {
        if (index < interceptors.size) {
            val interceptor = interceptors[index]
            doInterceptImpl(interceptor, index, scope, callback)
        } else {
            callback?.onNext(scope)
        }
    }

    /**
     * Adds (msgId, type, url) only for voice or image messages that have a non-empty URL and no
     * existing local file. For example, a voice message whose local path is null or missing adds
     * its voiceUrl. An equal triple already in the list is not added again.
     */
    fun setUpDownloadList(
        downloadList: MutableList<Triple<String?, Int, String>>,
        msgId: String?,
        chatMsgType: Int,
        voiceUrl: String?,
        localVoicePath: String?,
        imageUrl: String?,
        localImgPath: String?
    ) {
        val hasDownloadTask: Boolean
        //只有语音和图片消息需要下载，本地文件已存在的跳过
        var downloadUrl: String? = null
        if (isTypeVoice(chatMsgType)) {
            // True here means the file already exists locally, which makes the when below skip it.
            hasDownloadTask = if (localVoicePath != null) File(localVoicePath).exists() else false
            downloadUrl = voiceUrl
        } else if (isTypeImage(chatMsgType)) {
            hasDownloadTask = if (localImgPath != null) File(localImgPath).exists() else false
            downloadUrl = imageUrl
        } else {
            hasDownloadTask = false
        }

        when {
            downloadUrl.isNullOrEmpty() -> {
                //不用下载
            }
            hasDownloadTask -> {
                //已经有下好的东西
            }
            else -> {
                val task = Triple(msgId, chatMsgType, downloadUrl)
                if (!downloadList.contains(task)) downloadList.add(task)
            }
        }
    }

    private fun doInterceptImpl(
        interceptor: MsgRecoverInterceptor,
        index: Int,
        scope: CoroutineScope,
        callback: MsgRecoverInterceptCallback?
    ) {
        interceptor.process(scope, object : MsgRecoverInterceptCallback {
            override fun onNext(scope: CoroutineScope) {
                // Wraps the caller so that each interceptor's onNext recurses into the next index.
                doInterceptor(index + 1, scope, callback)
            }

            override fun onInterrupt(msg: String?) {
                callback?.onInterrupt(msg)
            }
        })
    }

    var currMessageList: MutableList<MessageNote> = ArrayList()///目前的消息列表
}
