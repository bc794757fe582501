/*
 * Sends and plays voice messages in a live chat record, and keeps the voice rows of the chat list
 * in step with the shared SimpleMediaPlayer. Sending builds a ChatMsgInfo and passes it to the
 * view model on an IO dispatcher. When sendVoiceLd emits, the row with the same chatMsgId is
 * edited in place and LiveChatManager sends the message. Playback stores the tapped position and
 * message in two fields, which the player listener reads later to refresh that row. The list is
 * found in the shatter cache of the fragment's manager if there is a fragment, otherwise the
 * activity's.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.chat.livechat.LiveChatManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.player.OnPlaybackListener
import com.ixbevia.coslove.player.SimpleMediaPlayer
import com.ixbevia.coslove.utils.DeviceUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.lib.common.utils.AppUtils
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class LiveChatRecordShatter : Shatter() {

    /**
     * The view model is scoped to the host activity, so the cast needs a ComponentActivity and
     * fails on first access otherwise.
     */
    internal val viewModel by lazy {
        (activity as ComponentActivity).viewModels<LiveChatRecordViewModel>().value
    }
    /**
     * A value of -1 means no voice has been tapped yet. It is set together with clickChatMsgInfo
     * in playVoiceMsg and read by the player callbacks.
     */
    var clickVoicePosition = -1
    var clickChatMsgInfo: ChatMsgInfo? = null

    override fun initData(intent: Intent?) {
        super.initData(intent)
        viewModel.sendVoiceLd.observe(this) {
            val chatRecyclerViewShatter = getRecycleShatter()
            val adapter = chatRecyclerViewShatter?.adapter
            // If no row has the emitted message's chatMsgId, nothing is edited but the message is
            // still sent.
            adapter?.mutable?.let { list ->
                val index = list.indexOfFirst { msg ->
                    (msg as ChatMsgInfo).chatMsgId == it.chatMsgId
                }
                if (index != -1) {
                    adapter.edit(index, null, LiveChatRecordShatterInitDataClosure1x2x1(it))
                }
            }
            LiveChatManager.sendVoiceMsg(it)
        }
        // The listener is added to a shared player object, and clearChatRecord clears the player's
        // listeners again.
        SimpleMediaPlayer.addPlaybackListener(object : OnPlaybackListener {
            override fun onPlayStart() {
                // Unlike pause, completion and error, start refreshes the stored position without
                // checking that the row still holds the stored message.
                if (clickVoicePosition != -1) {
                    getRecycleShatter()?.notifyItemChanged(
                        clickVoicePosition,
                        clickChatMsgInfo,
                        true
                    )
                }
            }

            override fun onPlayPause() {
                updateVoicePlayItem(clickVoicePosition, clickChatMsgInfo)
            }

            override fun onPlayProgress(progress: Int, duration: Int) {

            }

            override fun onCompletion() {
                updateVoicePlayItem(clickVoicePosition, clickChatMsgInfo)
            }

            override fun onError(what: Int, extra: Int, errMsg: String) {
                updateVoicePlayItem(clickVoicePosition, clickChatMsgInfo)
            }

            // playUrl is not matched to a row, so every voice row in the adapter is refreshed.
            override fun onPlayStop(playUrl: String) {
                getRecycleShatter()?.adapter?.run {
                    for (index in 0 until itemCount) {
                        val chatMsgInfo = getModel<ChatMsgInfo>(index)
                        if (chatMsgInfo.chatMsgType.isTypeVoice()) {
                            getRecycleShatter()?.notifyItemChanged(
                                index,
                                chatMsgInfo,
                                true
                            )
                        }
                    }
                }
            }
        })

    }

    @Suppress("INACCESSIBLE_TYPE")
    private fun getRecycleShatter(): LiveChatRecycleViewShatter? {
        return (if (fragment == null) {
            shatterManager?.shatterCache
        } else {
            shatterManagerFragment?.shatterCache
        })?.getShatter(LiveChatRecycleViewShatter::class.java.simpleName) as? LiveChatRecycleViewShatter
    }

    @Suppress("INACCESSIBLE_TYPE")
    private fun findLiveParams(): ILiveParams? {
        val shatterCache = (if (fragment == null) {
            shatterManager?.shatterCache
        } else {
            shatterManagerFragment?.shatterCache
        }) ?: return null
        val tag = ILiveParams::class.java.simpleName
        // An interface is not cached under its own name, so take the first cached shatter implementing it
        val shatter = shatterCache.getShatter(tag)
            ?: shatterCache.cacheMap.entries.firstOrNull { it.value is ILiveParams }?.value?.also {
                // The found shatter is stored under the interface name, so the next lookup hits it
                // directly.
                shatterCache.cacheMap[tag] = it
            }
        return shatter as? ILiveParams
    }

    fun clearChatRecord() {
        SimpleMediaPlayer.clearPlaybackListener()
        // Listeners are cleared before stopping, so the stop does not refresh rows through them.
        SimpleMediaPlayer.stop("")
    }

    fun sendVoiceMsg(filePath: String?, voiceLength: Int) {
        // This runs even when the file checks below abort the send.
        getRecycleShatter()?.checkMsgEventObservers()
        if (filePath.isNullOrEmpty()) return
        val file = File(filePath)
        if (!file.exists() || file.length() == 0L) return
        // Missing params give empty ids. A receiverId of "0" marks a group message, so "0" gives
        // "liveChatGroupMsg" and any other id gives "liveChatMsg".
        val chatSessionId = findLiveParams()?.sessionId ?: ""
        val receiverId = findLiveParams()?.receiverId ?: ""
        val msg = ChatMsgInfo.newSendMsg().apply {
            chatMsgType = "voice".toMsgType().value
            this.chatSessionId = chatSessionId
            toUserId = receiverId
            voiceFilePath = filePath
            seconds = voiceLength
            needToCheckTimeOut = true
            this.chatDataType = if (receiverId == "0") "liveChatGroupMsg" else "liveChatMsg"
            senderType = 0
        }
        // The result comes back through sendVoiceLd, which initData observes.
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            viewModel.sendVoice(msg, file)
        }

    }

    fun playVoiceMsg(data: ChatMsgInfo, position: Int, isPlayQuote: Boolean) {
        KLog.i("LiveChatRecordShatter", "点击播放音频 = $data")
        // Position and message are stored before the checks below, so a failed check leaves them
        // pointing at this row.
        clickVoicePosition = position
        clickChatMsgInfo = data
        val voiceFilePath = if (isPlayQuote) {
            data.quoteInfo?.quoteFilePath
        } else {
            data.voiceFilePath
        }
        if (voiceFilePath.isNullOrEmpty()) {
            KLog.i("LiveChatRecordShatter", "保存的音频路径异常：voiceFilePath=")
            ToastUtils.show("音频异常")
            return
        }
        // The network check applies even when the file is already stored locally.
        if (!DeviceUtils.isNetConnection(AppUtils.getContext())) {
            ToastUtils.show("网络未连接")
            return
        }
        val localFile = File(voiceFilePath)
        // A local file plays at once. Otherwise the view model downloads it for the main or the
        // quoted file.
        if (localFile.exists()) {
            SimpleMediaPlayer.play(localFile.absolutePath)
        } else {
            viewModel.downloadFile(
                data, isPlayQuote, LiveChatRecordShatterPlayVoiceMsgClosure
            )
        }
    }

    /**
     * The stored position may be stale after the list changes. If the row there no longer equals
     * the stored message, the row is looked up by indexOf. For example, a message moved from 3 to
     * 4 is refreshed at 4. runCatching swallows any exception from reading the adapter.
     */
    private fun updateVoicePlayItem(clickVoicePosition: Int, clickData: ChatMsgInfo?) {
        getRecycleShatter()?.adapter?.run {
            runCatching {
                if (clickVoicePosition in 0 until itemCount) {
                    val itemData = getModel<ChatMsgInfo>(clickVoicePosition)
                    if (itemData == clickData) {
                        getRecycleShatter()?.notifyItemChanged(clickVoicePosition, clickData, true)
                    } else {
                        val position = models?.indexOf(clickData).orDef()
                        if (position in 0 until itemCount) {
                            getRecycleShatter()?.notifyItemChanged(position, clickData, true)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback stops here, but the listener added in initData stays registered unless
        // clearChatRecord runs.
        SimpleMediaPlayer.stop("")
    }

    companion object {
        private const val TAG = "LiveChatRecordShatter"
    }
}
