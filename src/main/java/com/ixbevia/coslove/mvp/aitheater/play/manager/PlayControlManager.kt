/*
 * Coordinates playback for a theater conversation screen. It owns one player for background music
 * and one for per-line voice, both created from the activity given to init; init must run first
 * because the other methods reach the players and the activity through nullable fields.
 * feedPlayRoleVoice stores the current line and the caller's jump callback. It then plays the
 * line's audio or, when there is none and auto play is on, posts that callback after a delay
 * derived from text length and printTextSpeed. autoJumpByVoice and autoJumpByText fire the same
 * stored callback. The dialog helpers turn auto play off and show a fragment dialog, while
 * stopAllVoiceAndCallBack and doDestroy clear the pending callback, handler messages and job.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AIChapter
import com.ixbevia.coslove.bean.AIConversation
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.manager.asTheaterPath
import com.ixbevia.coslove.mvp.aitheater.play.conversation.AIConversationAnimalTime
import com.ixbevia.coslove.mvp.aitheater.play.dialog.AICommonErrorDialog
import com.ixbevia.coslove.mvp.aitheater.play.dialog.AIShowGuideDialog
import com.ixbevia.coslove.mvp.aitheater.play.dialog.AITheaterChapterStartMissionDialog
import com.ixbevia.coslove.mvp.aitheater.play.dialog.AITheaterIntroduceDialog
import com.ixbevia.coslove.mvp.aitheater.play.dialog.MissionFailDialog
import com.ixbevia.coslove.mvp.aitheater.play.dialog.StageClearDialog
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.player.SongInfo
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.activityIsAlive
import com.ixbevia.coslove.utils.kt.isNullOrFalse
import com.ixbevia.coslove.utils.kt.md5
import com.ixbevia.coslove.utils.kt.orDef

import kotlinx.coroutines.Job

/**
 * Every field below lives in a process-wide object, so a later init call replaces mActivity and
 * both player references. Only resumeNeedContinuePlayMusic and hasJumpEdit are reset by init; the
 * remaining state is reset by doDestroy.
 */
object PlayControlManager {

    /**
     * Set by feedPlayRoleVoice. checkToPlayMission matches its conversationId against an
     * AIConversation id, and autoJumpByText reads its audioUrl and type.
     */
    internal var curCon: ConversationBean? = null //当前正在播放的对话
    /**
     * Replaced on every feedPlayRoleVoice call and nulled by stopAllVoiceAndCallBack and
     * doDestroy, so a delayed post or a later autoJump call that runs after that does nothing.
     */
    private var autoJumpCallBack: (() -> Unit)? = null //自动播放逻辑的回调
    internal var autoJob: Job? = null // 协程自动播放
    /**
     * Bound to the main looper so posted jumps run on the main thread.
     * removeCallbacksAndMessages(null) drops every pending post, not just the latest one.
     */
    internal val autoPlayHandler = Handler(Looper.getMainLooper())
    /**
     * Turned on in feedPlayRoleVoice for a line without audio when a nonzero speed is set, and
     * turned off by the dialog helpers and doDestroy. While it is true, only the timed post can
     * jump, because autoJumpByText refuses to.
     */
    var isAutoPlay = false

    /**
     * Used as milliseconds per character in the auto-jump delay and recomputed as 30 divided by
     * the speed multiplier, so a multiplier of 2 gives 15.
     */
    var printTextSpeed: Float = 30f// 打印的速度 默认速度
    var isStopPrintLd = MutableLiveData<Boolean>() //是否终止当前的打印
    /**
     * The second value is the speed multiplier. A null pair or a multiplier of 0f means no speed
     * is set, which the speed updates below skip.
     */
    var playSpeedLd =
        MutableLiveData<Pair<Boolean, Float>>() //should Reset,curSpeed
    var fontSizeLd = MutableLiveData<Int>() //字体发生变化
    var cancelAutoJumpLd = MediatorLiveData<Boolean>() //是否取消自动跳转

    /**
     * resumeMusicBg and resumeAllVoice restore background music only when isNullOrFalse().not()
     * holds for this value.
     */
    var bgMusicSwitchLd = MutableLiveData<Boolean>() //背景音乐切换

    var bgMusicPlayer: SimpleCosPlayer? = null
    var chatPlayer: SimpleCosPlayer? = null
    internal var mActivity: FragmentActivity? = null
    /**
     * resumeAllVoice restores the background player only while this is true; init resets it to
     * false.
     */
    var resumeNeedContinuePlayMusic = false //恢复是否需要继续播放音乐
    var currMusicUrl: String? = null //背景音乐的音频地址
    /**
     * autoJumpByText treats this as "ready to jump" for lines that have no audio.
     */
    var isFinishPrintText = false //是否已经结束打印文字
    /**
     * While true, feedPlayRoleVoice schedules no timed jump and autoJumpByText never jumps.
     */
    var isSettingOpt = false //是否正在设置字体 速度

    var hasJumpEdit = false

    /**
     * Both players must exist before observerToPlay runs, because the playback-state observer is
     * attached through chatPlayer and is skipped if chatPlayer is null.
     */
    fun init(context: FragmentActivity) {
        mActivity = context
        bgMusicPlayer = SimpleCosPlayer.create(mActivity!!)
        chatPlayer = SimpleCosPlayer.create(mActivity!!)

        resumeNeedContinuePlayMusic = false
        hasJumpEdit = false
        observerToPlay(context)
    }

    /**
     * Pauses both players only while the activity is alive; resumeAllVoice is the counterpart.
     */
    fun pauseAllVoice() {
        if (mActivity?.activityIsAlive() == true) {
            chatPlayer?.with()?.pauseMusic()
            bgMusicPlayer?.with()?.pauseMusic()
        }
    }

    fun resumeAllVoice() {
        if (mActivity?.activityIsAlive() == true) {
            chatPlayer?.with()?.restoreMusic()
            // Chat voice is restored unconditionally, but background music also needs
            // resumeNeedContinuePlayMusic and the music switch.
            if (resumeNeedContinuePlayMusic && bgMusicSwitchLd.value.isNullOrFalse().not()) {
                bgMusicPlayer?.with()?.restoreMusic()
            }
        }
    }

    /**
     * Players are stopped only if the activity is alive. The job, the callback and the handler
     * posts are cleared in every case, so no scheduled jump survives this call.
     */
    fun stopAllVoiceAndCallBack() {
        KLog.i("AITheaterTag", "终止所有声音的播放及回调，还有计时自动跳转等")
        if (mActivity?.activityIsAlive() == true) {
            chatPlayer?.with()?.stopMusic()
            bgMusicPlayer?.with()?.stopMusic()
        }
        autoJob?.cancel()
        autoJumpCallBack = null
        autoPlayHandler.removeCallbacksAndMessages(null)
    }

    fun resumeMusicBg() {
        if (bgMusicSwitchLd.value.isNullOrFalse().not()) {
            KLog.i("AITheaterTag", "需要恢复背景音乐播放")
            bgMusicPlayer?.with()?.restoreMusic()
        }
    }

    fun pauseMusicBg() {
        if (bgMusicPlayer?.with()?.isPlaying() == true) {
            KLog.i("AITheaterTag", "需要停止播放背景音乐")
            bgMusicPlayer?.with()?.pauseMusic()
        }
    }

    /**
     * Each observer is registered with lifecycleOwner, so LiveData removes it when that owner is
     * destroyed and calls it only while the owner is at least started.
     */
    private fun observerToPlay(lifecycleOwner: LifecycleOwner) {
        GenPlotManager.aiGenPlot.observe(
            lifecycleOwner,
            PlayControlManagerSamAndroidxLifecycleObserverClosure0(PlayControlManagerObserverToPlayClosure)
        )

        bgMusicSwitchLd.observe(
            lifecycleOwner,
            PlayControlManagerSamAndroidxLifecycleObserverClosure0(PlayControlManagerObserverToPlayClosure2)
        )

        chatPlayer?.with()?.playbackState()?.observe(
            lifecycleOwner,
            PlayControlManagerSamAndroidxLifecycleObserverClosure0(
                PlayControlManagerObserverToPlayClosure3(lifecycleOwner)
            )
        )

        cancelAutoJumpLd.observe(
            lifecycleOwner,
            PlayControlManagerSamAndroidxLifecycleObserverClosure0(PlayControlManagerObserverToPlayClosure4)
        )

        playSpeedLd.observe(
            lifecycleOwner,
            PlayControlManagerSamAndroidxLifecycleObserverClosure0(PlayControlManagerObserverToPlayClosure5)
        )
    }

    /**
     * The callback and the bean are stored before the null check. A null bean therefore still
     * replaces the callback and clears curCon, but schedules nothing and leaves earlier posts in
     * place.
     */
    fun feedPlayRoleVoice(bean: ConversationBean?, callBack: () -> Unit) {
        autoJumpCallBack = callBack
        curCon = bean
        //自动跳转依赖文案的播放速度，这里结合音频和打印时长计算
        bean?.let { con ->
            val curSpeed: Float? = playSpeedLd.value?.second
            // orDef(1) only covers missing content. An empty string still gives length 0, so the
            // delay is then just the fixed part.
            val conTextLength = con.contentObj?.content?.length.orDef(1)
            // This snapshot is taken before printTextSpeed is recomputed, so the delay uses the
            // old value. With printTextSpeed 30 and a multiplier of 2, printTextSpeed becomes 15
            // while printTime still uses 30.
            val tempSpeed = printTextSpeed

            // Clears any jump posted for an earlier line, so at most one timer belongs to the
            // current line.
            autoPlayHandler.removeCallbacksAndMessages(null)
            if (con.audioUrl.isNullOrEmpty().not()) {
                KLog.i("AITheaterTag", "播放当前对话语音，audioUrl = ${con.audioUrl} 音频长度 = ${bean.audioLength}")
                val songInfo = SongInfo().apply {
                    // The id is the md5 of the URL, so the same audio URL always yields the same
                    // songId.
                    songId = con.audioUrl?.md5().orEmpty()
                    songUrl = con.audioUrl?.asTheaterPath().orEmpty()
                    songName = bean.type.toString()
                }
                chatPlayer?.with()?.handleAudioFocus(false)?.playMusicByInfo(songInfo)

                // Setting playSpeedLd.value wakes its observer from observerToPlay, and LiveData
                // requires setValue on the main thread. Example: a multiplier of 1.5 sets
                // printTextSpeed to 20.
                if (curSpeed != null && curSpeed != 0f) {
                    playSpeedLd.value = false to curSpeed
                    val newTempSpeed = 30f / curSpeed
                    if (tempSpeed != newTempSpeed) {
                        printTextSpeed = newTempSpeed
                    }
                }

                KLog.i("AITheaterTag", "已经播放音频")
                // Marks the line as voiced so checkToPlayMission won't replay it.
                con.hasPlayVoice = true
            } else {
                KLog.i("AITheaterTag", "播放当前对话语音，音频对话路径为空")
                // Stops the previous line's voice so it doesn't run over this silent line.
                chatPlayer?.with()?.stopMusic()
                val autoSpeed = playSpeedLd.value?.second
                // Nothing here turns auto play off again; it stays on until a dialog helper or
                // doDestroy resets it.
                if (autoSpeed != null && autoSpeed != 0f) {
                    isAutoPlay = true
                }
                KLog.i(
                    "AITheaterTag",
                    "当前对话没有语音，停止播放。是否开启了自动播放 = $isAutoPlay，对话类型 = ${con.type} , 是否正在设置速度字体 = ${isSettingOpt}"
                )
                // Returns after the old posts were removed at 152, so while settings are being
                // changed this line gets no timer at all.
                if (isSettingOpt) {
                    return
                }
                if (isAutoPlay) {
                    when (con.type) {
                        // Only types 1 and 2 get a timed jump; other types wait for another
                        // trigger.
                        1, 2 -> {
                            if (curSpeed != null && curSpeed != 0f) {
                                val newTempSpeed = 30f / curSpeed
                                if (tempSpeed != newTempSpeed) {
                                    printTextSpeed = newTempSpeed
                                }
                            }

                            //角色动画时长
                            val roleAnimalTime = AIConversationAnimalTime.roleAnimalTime

                            // Example: 40 characters at tempSpeed 30 gives printTime 1200 ms, so
                            // the post fires after 1200 + 800 + roleAnimalTime ms.
                            val printTime = (conTextLength * tempSpeed).toLong()

                            KLog.i("AITheaterTag", "当前对话长度 = $conTextLength 当前倍速 = $curSpeed 打字机速度 = $tempSpeed")
                            KLog.i("AITheaterTag", "当前对话停留时长 = $printTime")
                            // The jump fires only if the activity is still alive when the delay
                            // ends, and calls autoJumpCallBack, the callback set on entry, once.
                            autoPlayHandler.postDelayed({
                                KLog.i("AITheaterTag", "jumpNextConversation from autoPlayHandler")
                                if (mActivity?.activityIsAlive() == true) {
                                    autoJumpCallBack?.invoke()
                                }
                            }, printTime + (800 + roleAnimalTime + 0))
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    //同一对话未播放过语音且未开启自动播放时，重新播放语音
    fun checkToPlayMission(bean: AIConversation) {
        if (mActivity?.activityIsAlive() != true) {
            KLog.i("AITheaterTag", "已销毁，不处理")
            return
        }
        // Both values read the same LiveData at the same moment, so lastSpeed and curSpeed are
        // always equal here.
        val lastSpeed = playSpeedLd.value?.second
        val curSpeed = playSpeedLd.value?.second
        if (TextUtils.equals(curCon?.conversationId, bean.id)) {
            // A never-set speed (null) fails the 0f check, so replay happens only after a speed of
            // exactly 0f was explicitly stored.
            if (curCon?.hasPlayVoice == false && isAutoPlay.not() && lastSpeed == 0f) {
                KLog.i("AITheaterTag", "是同一个对话，未播放过音频且，不自动播放")
                KLog.i("AITheaterTag", "重新播放音频")
                // Without an audio URL nothing plays and hasPlayVoice stays false, so a later call
                // with the same id can try again.
                if (bean.audioUrl.isNullOrEmpty().not()) {
                    KLog.i("AITheaterTag", "播放当前对话语音，audioUrl = ${bean.audioUrl} 音频长度 = ${bean.audioLength}")
                    val songInfo = SongInfo().apply {
                        songId = bean.audioUrl?.md5().orEmpty()
                        songUrl = bean.audioUrl?.asTheaterPath().orEmpty()
                        songName = bean.type.toString()
                    }
                    chatPlayer?.with()?.handleAudioFocus(false)?.playMusicByInfo(songInfo)

                    if (curSpeed != null && curSpeed != 0f) {
                        playSpeedLd.value = false to curSpeed
                        val newTempSpeed = 30f / curSpeed
                        // Unlike feedPlayRoleVoice, this compares against the live printTextSpeed
                        // rather than a snapshot.
                        if (printTextSpeed != newTempSpeed) {
                            printTextSpeed = newTempSpeed
                        }
                    }

                    KLog.i("AITheaterTag", "已经播放音频")
                    // The flag is set on curCon, the stored ConversationBean, not on the
                    // AIConversation argument.
                    curCon?.hasPlayVoice = true
                }
            }
        }
    }

    /**
     * Runs the stored callback directly, without the activity, isAutoPlay or type checks of the
     * other paths.
     */
    internal fun autoJumpByVoice() {
        autoJumpCallBack?.invoke()
    }

    //自动跳转是需要看音频播放情况的
    internal fun autoJumpByText() {
        // Lines without audio are ready once printing finished; lines with audio are ready once
        // chatPlayer reports idle.
        var isNeedToJumpNext = if (curCon?.audioUrl.isNullOrEmpty()) {
            isFinishPrintText
        } else {
            chatPlayer?.with()?.isIdle().orDef()
        }
        // A null curCon or any type other than 1 or 2 never jumps from here.
        when (curCon?.type) {
            1, 2 -> {

            }
            else -> {
                isNeedToJumpNext = false
            }
        }

        if (isSettingOpt) {
            isNeedToJumpNext = false
        }
        KLog.i("AITheaterTag", "autoJumpToNext = ${isNeedToJumpNext}")
        // With auto play on, the delayed handler post owns the jump, so this path is skipped to
        // avoid jumping twice.
        if (isNeedToJumpNext && isAutoPlay.not()) {
            KLog.i("AITheaterTag", "jumpNextConversation from autoJumpToNext")
            autoJumpCallBack?.invoke()
        }
        KLog.i("TheaterDetailFragment", "-------------------------")
    }

    fun stopPrint() {
        // Setting the value must happen on the main thread.
        isStopPrintLd.value = true
    }

    //引导页弹窗
    fun showGuideDialog(callBack: () -> Unit) {
        KLog.i("AITheaterTag", "显示引导页")
        isAutoPlay = false
        // After the guide has been shown once, later calls skip it and run callBack immediately.
        // If the activity is dead, neither the dialog nor callBack runs and the flag stays unset.
        if (KvModel.showAITheaterGuide.not()) {
            mActivity?.also { ctx ->
                if (ctx.activityIsAlive()) {
                    KLog.i("AITheaterTag", "显示引导页")
                    AIShowGuideDialog().apply {
                        setOnDismissListener(PlayControlManagerShowGuideDialogClosure1x1x1(callBack))
                    }.also {
                        KLog.i("AITheaterTag", "显示引导页")
                        it.show(ctx.supportFragmentManager, "")
                    }
                    // The flag is set right after show, before the dialog is dismissed.
                    KvModel.showAITheaterGuide = true
                }
            }
        } else {
            callBack()
        }
    }

    //剧场背景弹窗
    fun showIntroduceDialog(brief: String?, callBack: () -> Unit) {
        // If mActivity is null or dead, no dialog is shown and callBack never runs.
        isAutoPlay = false
        KLog.i("AITheaterTag", "显示剧场背景介绍")
        mActivity?.also { ctx ->
            if (ctx.activityIsAlive()) {
                KLog.i("AITheaterTag", "显示剧场背景介绍")
                // This first apply only logs; the arguments and listener are set in the second
                // one.
                AITheaterIntroduceDialog().apply {
                    KLog.i("AITheaterTag", "显示剧场背景介绍")
                }.apply {
                    arguments = Bundle().apply {
                        putString("brief", brief)
                    }
                    setOnDismissListener(PlayControlManagerShowIntroduceDialogClosure1x1x2(callBack))
                    show(ctx.supportFragmentManager, "")
                }
            }
        }
    }

    //任务开始弹窗
    fun showMissionStartDialog(chapter: AIChapter?, callBack: () -> Unit) {
        isAutoPlay = false
        mActivity?.also { ctx ->
            if (ctx.activityIsAlive()) {
                // This helper pauses both players; the failure, stage-clear and error dialogs
                // pause only the voice player.
                if (chatPlayer?.with()?.isPlaying() == true) {
                    chatPlayer?.with()?.pauseMusic()
                }
                if (bgMusicPlayer?.with()?.isPlaying() == true) {
                    bgMusicPlayer?.with()?.pauseMusic()
                }

                AITheaterChapterStartMissionDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable("chapter", chapter)
                    }
                    setOnDismissListener(PlayControlManagerShowMissionStartDialogClosure1x1x2(callBack))
                    show(ctx.supportFragmentManager, "")
                }

            }
        }
    }

    //任务失败弹窗
    fun showMissionFailDialog(
        hasNext: Boolean = true,
        nextChapterId: String?,
        callBack: () -> Unit
    ) {
        // The callback is handed over through setCallBack rather than a dismiss listener.
        isAutoPlay = false
        mActivity?.also { ctx ->
            if (ctx.activityIsAlive()) {
                if (chatPlayer?.with()?.isPlaying() == true) {
                    chatPlayer?.with()?.pauseMusic()
                }

                MissionFailDialog().apply {
                    arguments = Bundle().apply {
                        putBoolean("hasNext", hasNext)
                        // The chapter id is added only when hasNext is true and the id is
                        // non-empty; otherwise the dialog gets hasNext alone.
                        if (hasNext && nextChapterId.isNullOrEmpty().not()) {
                            putString("needUnlockChapterId", nextChapterId)
                        }
                    }
                    setCallBack(PlayControlManagerShowMissionFailDialogClosure1x1x2(callBack))
                }.also {
                    it.show(ctx.supportFragmentManager, "")
                }
            }
        }
    }

    //关卡完成弹窗
    fun showStageClearDialog(callBack: () -> Unit) {
        isAutoPlay = false
        mActivity?.also { ctx ->
            if (ctx.activityIsAlive()) {
                if (chatPlayer?.with()?.isPlaying() == true) {
                    chatPlayer?.with()?.pauseMusic()
                }
                StageClearDialog().apply {
                    setOnDismissListener(PlayControlManagerShowStageClearDialogClosure1x1x1(callBack))
                }.also {
                    it.show(ctx.supportFragmentManager, "")
                }
            }
        }
    }

    /**
     * While true, showCommonErrorDialog returns at once. It is set only after the alive check
     * passes, so a call on a dead activity leaves it false.
     */
    internal var commonErrorShowing = false

    //统一异常弹窗
    fun showCommonErrorDialog() {
        if (commonErrorShowing) {
            KLog.i("AITheaterTag", "无需重复显示统一异常弹窗")
            return
        }
        // The early return above leaves isAutoPlay unchanged.
        isAutoPlay = false
        mActivity?.also { ctx ->
            if (ctx.activityIsAlive()) {
                if (chatPlayer?.with()?.isPlaying() == true) {
                    chatPlayer?.with()?.pauseMusic()
                }
                commonErrorShowing = true

                AICommonErrorDialog().apply {
                    setOnDismissListener(PlayControlManagerShowCommonErrorDialogClosure1x1x1)
                }.also {
                    it.show(ctx.supportFragmentManager, "")
                }
            }
        }
    }


    fun doDestroy() {
        // The steps run in order inside runCatching. If one throws, the exception is dropped and
        // the steps after it do not run.
        runCatching {
            autoPlayHandler.removeCallbacksAndMessages(null)
            autoJumpCallBack = null
            autoJob?.cancel()
            isAutoPlay = false
            isFinishPrintText = false
            // Restores the default print speed.
            printTextSpeed = 30f
            isSettingOpt = false
            currMusicUrl = null


            bgMusicPlayer?.with()?.stopMusic()
            bgMusicPlayer?.release()
            bgMusicPlayer = null

            chatPlayer?.with()?.stopMusic()
            chatPlayer?.release()
            chatPlayer = null

            // With mActivity null, every alive check fails, so dialogs, pause and resume, and
            // timed jumps do nothing until init runs again.
            mActivity = null
        }
    }
}
