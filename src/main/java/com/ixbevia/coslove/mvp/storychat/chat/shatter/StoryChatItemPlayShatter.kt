/*
 * Plays voice clips for chat messages and a looping background track, and keeps each list item's
 * playback state in step with the player. Received messages from other users join a queue that a
 * coroutine works through one at a time. It hands a message to the main thread only when no clip
 * is playing and no conversion request is pending. A click clears the queue and plays one message
 * directly, and a message with no stored voice URL is first sent to a conversion request whose
 * flow runs in lifecycleScope. Player states observed in initView update the matching item, and
 * IDLE or ERROR remove the finished entry and clear the playing flag so the queue can move on.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import android.content.Intent
import android.view.View
import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupChatRecycleViewShatter
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.player.SongInfo
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.isNullOrEmpty
import com.ixbevia.coslove.utils.kt.isOther
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.common.bean.BaseHttpData
import com.hjq.toast.ToastUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 播放功能
 */
class StoryChatItemPlayShatter : Shatter() {

    /**
     * Compared in checkAndUpdateBgMusicUrl so that setting the same URL again does not restart the
     * track.
     */
    private var currBgMusicUrl: String ?= null
    /**
     * Holds the latest conversion request, which is cancelled before a new one starts so only one
     * result can reach the player.
     */
    private var requestJob: Job? = null
    /**
     * Plays message voices, and its observed playback state drives the list item updates.
     */
    private val player: SimpleCosPlayer = SimpleCosPlayer.create(activity)
    /**
     * A separate instance, so background music and message voices are controlled independently.
     */
    private val bgMusicPlayer: SimpleCosPlayer = SimpleCosPlayer.create(activity)
    /**
     * lock guards adding to the queue together with starting the runner, and lock1 guards removing
     * finished entries.
     */
    private val lock = Object()
    private val lock1 = Object()

    /**
     * 状态
     */
    private var autoBgMusic = false
    /**
     * When false, received messages are not queued, and a finished clip drops any entries still
     * waiting.
     */
    private var autoVoice = false

    fun getAutoBgMusic(): Boolean {
        return autoBgMusic
    }

    fun setAutoBgMusic(b: Boolean) {
        autoBgMusic = b
    }

    fun getAutoVoice(): Boolean {
        return autoVoice
    }

    fun setAutoVoice(b: Boolean) {
        autoVoice = b
    }

    /**
     * 语音队列
     */
    @Volatile
    private var isMsgQueueRunning = false

    /**
     * Set from the moment a message is handed off until workOnPlayVoiceFinish runs, and the queue
     * runner waits while it is true.
     */
    @Volatile
    private var isHandlerVoicePlaying = false

    /**
     * True while a voice URL is being resolved, and the runner also waits on it.
     */
    @Volatile
    internal var isRequestIng = false

    /**
     * Each entry pairs a message with its adapter position, and that position is the key used to
     * remove the entry when its clip ends. Copy-on-write lets the runner read the head while other
     * calls add or remove entries.
     */
    private val voiceMsgQueue = CopyOnWriteArrayList<Pair<ChatMsgInfo, Int>>()

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)
        // BUFFERING and PLAYING only update the item, IDLE and ERROR both finish the message, and
        // other stages are ignored.
        player.with()?.playbackState()?.observe(this) {
            when (it.stage) {
                "BUFFERING" -> {
                    updateMsgPlaybackState(it.songInfo?.position, "BUFFERING")
                }
                "PLAYING" -> {
                    updateMsgPlaybackState(it.songInfo?.position, "PLAYING")
                }
                "IDLE" -> {
                    workOnPlayVoiceFinish(it.songInfo?.position)
                }
                "ERROR" -> {
                    ToastUtils.show("播放失败")
                    KLog.i(TAG, "播放失败 msg = ${it.errorMsg}")
                    workOnPlayVoiceFinish(it.songInfo?.position)
                }
            }
        }
    }

    internal fun workOnPlayVoiceFinish(position: Int?) {
        // An early return here removes no entry and leaves isHandlerVoicePlaying set.
        if (position.isNullOrEmpty()) return
        updateMsgPlaybackState(position, "IDLE")
        synchronized(lock1) {
            // The loop iterates a snapshot, so removing inside it does not throw, and every entry
            // with the matching position is removed, duplicates included.
            for (checkMsg in voiceMsgQueue) {
                if (position == checkMsg.second) {
                    voiceMsgQueue.remove(checkMsg)
                    KLog.i(TAG, "播放完成 position = $position 从队列中移除，还剩 ${voiceMsgQueue.size} 个未播放")
                }
            }
        }
        // With auto voice off, leftover entries are dropped and the runner loop exits on its next
        // check.
        if (!autoVoice && voiceMsgQueue.size > 0) {
            voiceMsgQueue.clear()
            isMsgQueueRunning = false
        }
        // Both branches release the playing flag, and background music is stopped only when it is
        // switched off or has no URL.
        if (autoBgMusic && !currBgMusicUrl.isNullOrEmpty()) {
            isHandlerVoicePlaying = false
        } else {
            bgMusicPlayer.with()?.stopMusic()
            isHandlerVoicePlaying = false
        }
    }

    /**
     * 更新播放状态
     */
    private fun updateMsgPlaybackState(position: Int?, stage: String) {
        // The list shatter is looked up in the fragment's or the activity's shatter manager,
        // depending on the host. If it is missing or the position is null, nothing changes.
        val adapter = (if (fragment == null)
            shatterManager?.shatterCache?.getShatter(AIGroupChatRecycleViewShatter::class.java.simpleName) as? AIGroupChatRecycleViewShatter
        else shatterManagerFragment?.shatterCache?.getShatter(AIGroupChatRecycleViewShatter::class.java.simpleName) as? AIGroupChatRecycleViewShatter)?.adapter
        if (adapter != null && position != null) {
            adapter.edit(
                position,
                block = StoryChatItemPlayShatterUpdateMsgPlaybackStateClosure1x1x1(stage)
            )
        }
    }

    /**
     * An empty URL stops and forgets the track, and an unchanged URL is ignored. A new URL is
     * stored and played only if autoBgMusic is on.
     */
    fun checkAndUpdateBgMusicUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            bgMusicPlayer.with()?.stopMusic()
            currBgMusicUrl = null
            return
        } else if (currBgMusicUrl.equals(url)) {
            return
        }
        currBgMusicUrl = url
        playBgMusic()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the current switch and URL, so background music comes back when the screen
        // returns.
        playBgMusic()
    }

    override fun onStop() {
        super.onStop()
        bgMusicPlayer.with()?.stopMusic()
    }

    /**
     * 播放背景音乐
     */
    fun playBgMusic() {
        KLog.i(TAG, "是否开启播放背景音乐 = $autoBgMusic currBgMusicUrl=$currBgMusicUrl")
        if (!autoBgMusic) {
            bgMusicPlayer.with()?.stopMusic()
            return
        }
        if (currBgMusicUrl.isNullOrEmpty()) {
            return
        }
        // Loops on completion, so the track keeps playing until it is stopped.
        bgMusicPlayer.with()?.handleAudioFocus(false)?.isLoopWhenCompletion(true)
            ?.playMusicByUrl(currBgMusicUrl)
    }

    /**
     * 接收到消息后播放语音
     */
    fun playItemMsgVideoWhenReceive(data: ChatMsgInfo, position: Int) {
        // When nothing is queued, any clip still playing is stopped before the new message is
        // considered.
        if (voiceMsgQueue.size == 0) {
            player.with()?.stopMusic()
        }
        if (!autoVoice) return
        // Only messages whose sender passes isOther are queued.
        if (data.fromUserId.isOther()) {
            addQueueMessage(Pair(data, position))
        }
    }

    fun clearPlayQueue() {
        voiceMsgQueue.clear()
        isMsgQueueRunning = false
    }

    /**
     * 点击后播放语音
     */
    fun playItemMsgVideoWhenClick(data: ChatMsgInfo, position: Int) {
        // A click discards queued messages and resets the flags, so the clicked message plays at
        // once. isRequestIng is set first so the runner cannot start another message meanwhile.
        voiceMsgQueue.clear()
        isMsgQueueRunning = false
        isHandlerVoicePlaying = false
        if (!isHandlerVoicePlaying) {
            isHandlerVoicePlaying = true
            isRequestIng = true
            requestVoicePlayUrl(data, position)
            if (!UserManager.instance.isMember()) {
                val time = KvModel.storyChatVoiceMemberDialogShowTime[memberId()] as Long
                var isShow = false
                // Non-members see the dialog at most once per 1000*60*60*24*7 = 604,800,000 ms.
                // For example, a time stored eight days ago exceeds this, so the dialog shows and
                // the stored time resets to now.
                if (System.currentTimeMillis() - time > 1000 * 60 * 60 * 24 * 7) {
                    isShow = true
                }
                if (isShow) {
                    KvModel.storyChatVoiceMemberDialogShowTime[memberId()] =
                        System.currentTimeMillis()
                    (if (fragment == null) shatterManager?.shatterCache?.getShatter(
                        StoryChatSettingShatter::class.java.simpleName
                    ) as? StoryChatSettingShatter else shatterManagerFragment?.shatterCache?.getShatter(
                        StoryChatSettingShatter::class.java.simpleName
                    ) as? StoryChatSettingShatter)?.showMemberDialog()
                }
            }
        }
    }

    private fun addQueueMessage(pair: Pair<ChatMsgInfo, Int>) {
        // The add and the running check share one lock, so two quick adds start only one runner.
        synchronized(lock) {
            voiceMsgQueue.add(pair)
            if (!isMsgQueueRunning) {
                runMsgQueue()
            }
        }
    }

    private fun runMsgQueue() {
        // Set before the launch so that adds arriving meanwhile see the runner as running.
        isMsgQueueRunning = true
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            while (isMsgQueueRunning) {
                // The head is only peeked. workOnPlayVoiceFinish removes it after the clip ends,
                // and until then the loop rechecks every 500 ms.
                val msg = voiceMsgQueue.getOrNull(0)
                if (msg != null) {
                    if (!isHandlerVoicePlaying && !isRequestIng) {
                        isHandlerVoicePlaying = true
                        withContext(
                            Dispatchers.Main,
                            StoryChatItemPlayShatterRunMsgQueueClosure1x1(this@StoryChatItemPlayShatter, msg)
                        )
                    }
                    delay(500)
                } else if (voiceMsgQueue.size == 0) {
                    // Ends the loop once the queue is empty, so the next add starts a new runner.
                    isMsgQueueRunning = false
                }
            }
        }
    }

    internal fun requestVoicePlayUrl(data: ChatMsgInfo, position: Int) {
        isRequestIng = true
        // A stored voiceUrl plays directly with no request, and isRequestIng is cleared right
        // after.
        if (!data.voiceUrl.isNullOrEmpty()) {
            KLog.i(TAG, "播放语音(本地) position=$position content=${data.content} url=${data.voiceUrl}")
            KLog.i(TAG, "---------------------------------------------")
            startPlayVoice(data.chatMsgId ?: "", data.voiceUrl ?: "", position)
            isRequestIng = false
            return
        }
        val storyId = getSaveData<String>("storyId")
        val map = ArrayMap<String, Any?>()
        map["content"] = data.content
        map["msgId"] = data.chatMsgId
        map["role"] = data.fromUserId
        map["storyId"] = storyId
        KLog.i(TAG, "转语音 content=${data.content}")
        // The previous request is cancelled and the current clip stopped before the conversion
        // starts.
        requestJob?.cancel()
        player.with()?.stopMusic()
        // The body carries the message content, id, sender and the saved storyId.
        val voiceFlow: Flow<String> = hostApi.convertVoice(map.toRequestBody())
        val httpDataFlow: Flow<BaseHttpData<JSONObject>> = if (JSONObject::class is JSONObject) {
            StoryChatItemPlayShatterRequestVoicePlayUrlInlinedAsHttpDataClosure(voiceFlow, voiceFlow)
        } else {
            StoryChatItemPlayShatterRequestVoicePlayUrlInlinedAsHttpDataClosure2(voiceFlow, voiceFlow)
        }
        val checkedFlow = StoryChatItemPlayShatterRequestVoicePlayUrlInlinedCheckCodeClosure(httpDataFlow)
            .catch(StoryChatItemPlayShatterRequestVoicePlayUrlInlinedCheckCodeClosure2())
        val mappedFlow = StoryChatItemPlayShatterRequestVoicePlayUrlInlinedMapClosure(checkedFlow)
            .flowOn(Dispatchers.IO_COS_LOVE)
        requestJob = StoryChatItemPlayShatterRequestVoicePlayUrlInlinedMapClosure2(
            mappedFlow,
            data,
            position,
            this@StoryChatItemPlayShatter
        ).catch {
            // On failure the message is finished as if its clip had ended, which frees the queue
            // for the next entry.
            workOnPlayVoiceFinish(position)
            isRequestIng = false
            it.printStackTrace()
            KLog.i(TAG, "转语音失败 msg=${it.message}")
        }.launchIn(lifecycleScope)
    }

    internal fun startPlayVoice(msgId: String, videoUrl: String, position: Int) {
        val songInfo = SongInfo()
        songInfo.songId = msgId
        songInfo.songUrl = videoUrl
        // The position travels with the clip, so the player's state events point back to the right
        // list item.
        songInfo.position = position
        player.with()?.setVolume(1f)
        player.with()?.handleAudioFocus(false)?.playMusicByInfo(songInfo)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag lets the runner loop exit, and both players are stopped.
        voiceMsgQueue.clear()
        isMsgQueueRunning = false
        player.with()?.stopMusic()
        bgMusicPlayer.with()?.stopMusic()
    }

    companion object {
        private const val TAG = "StoryChatItemPlayShatter"
    }

}
