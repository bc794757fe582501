/*
 * Plays the audio of a theater-style conversation screen: one player loops the chapter's
 * background music and a second plays each conversation's voice clip at the chosen speed. Sibling
 * shatters are found through the shatter cache, and shared saved-data keys ("isAutoPlay",
 * "isSettingOpt", "isLoading", "currPlaySpeed", "isOpenBgMusic") tell this code what they are
 * doing. When a clip of type 1 or 2 finishes, or a silent line of type 1 or 2 appears, and
 * auto-play is on, a delayed task runs the container shatter's exit animation and then asks the
 * detail shatter to move to the next conversation. Each post is preceded by clearing the handler,
 * so this code keeps at most one pending jump. App foreground and background events pause and
 * resume the background music.
 */
package com.ixbevia.coslove.mvp.heartheater.shatter

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.mvp.heartheater.res.asHeartTheaterPath
import com.ixbevia.coslove.player.SimpleCosPlayer
import com.ixbevia.coslove.player.SongInfo
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.md5
import com.ixbevia.coslove.utils.kt.orDef
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 心动剧场 => 音乐播放器
 */
class MomentsTheaterMusicShatter : Shatter() {

    /**
     * 背景音乐播放器
     */
    private var bgMusicPlayer: SimpleCosPlayer? = null

    /**
     * 聊天音乐播放器
     */
    private var chatPlayer: SimpleCosPlayer? = null

    /**
     * 是否正在播放背景音乐
     */
    private var isPlayingBgMusic: Boolean = false

    /**
     * 是否存在对话语音
     */
    private var hasConversationMusic: Boolean = false

    /**
     * 延迟自动跳转下一个对话的Handler
     */
    private val autoPlayHandler = Handler(Looper.getMainLooper())

    /**
     * Both players are created here, so this must run before initData attaches its observer.
     * EventBus registration is undone in onDestroy, and "isAutoPlay" starts false so nothing
     * advances until a non-zero speed is set.
     */
    override fun initView(rootView: View, intent: Intent) {
        super.initView(rootView, intent)
        EventBusUtils.register(this)
        //背景音乐播放器
        bgMusicPlayer = SimpleCosPlayer.create(activity)
        //聊天音乐播放器
        chatPlayer = SimpleCosPlayer.create(activity)
        //初始化自动播放为false
        saveData("isAutoPlay", false)
    }

    override fun initData(intent: Intent) {
        super.initData(intent)
        //监听音乐播放完成
        chatPlayer?.with()?.playbackState()?.observe(this) {
            val songBean = it.songInfo
            val stage = it.stage
            if (stage == "IDLE" || stage == "ERROR") {
                val isSettingOpt: Boolean = getSaveData<Boolean>("isSettingOpt").orDef()
                val doAutoPlay: Boolean = getSaveData<Boolean>("isAutoPlay").orDef()
                KLog.i("剧场式", "当前对话播放完成，是否自动播放 = $doAutoPlay 是否正在设置速度字体 = $isSettingOpt")
                KLog.i("剧场式", "-------------------------")
                // While the speed or font setting is open the text stays put, and states for which
                // isStop() is true are ignored as well.
                if (isSettingOpt) {
                    return@observe
                }
                if (it.isStop()) {
                    return@observe
                }
                // songName carries the conversation type that playConversationMusic wrote into it,
                // so only types 1 and 2 advance; for example, a type 3 clip ending with auto-play
                // on does nothing.
                if (doAutoPlay && (songBean?.songName == "1" || songBean?.songName == "2")) {
                    // Any earlier pending jump is cleared, so only one runs, 1500 ms after the
                    // clip ends.
                    autoPlayHandler.removeCallbacksAndMessages(null)
                    autoPlayHandler.postDelayed({
                        KLog.i("剧场式", "jumpNextConversation from 对话播放完")
                        // The cache is read through shatterManager when the host is an activity
                        // (fragment is null) and through shatterManagerFragment otherwise; if the
                        // shatter is absent the jump is skipped.
                        val fadeInShatter =
                            if (fragment == null) shatterManager?.shatterCache?.getShatter(MomentsTheaterContainerShatter::class.java.simpleName) as? MomentsTheaterContainerShatter
                            else shatterManagerFragment?.shatterCache?.getShatter(MomentsTheaterContainerShatter::class.java.simpleName) as? MomentsTheaterContainerShatter
                        fadeInShatter?.playExitAnimation {
                            //退出动画结束后跳转到下个对话
                            val detailShatter =
                                if (fragment == null) shatterManager?.shatterCache?.getShatter(MomentsTheaterDetailShatter::class.java.simpleName) as? MomentsTheaterDetailShatter
                                else shatterManagerFragment?.shatterCache?.getShatter(MomentsTheaterDetailShatter::class.java.simpleName) as? MomentsTheaterDetailShatter
                            detailShatter?.jumpNextConversation()
                        }
                    }, 1500)
                }
            }
        }
    }

    /**
     * 取消自动跳转下一个对话
     */
    fun cancelAutoJump() {
        // Clears every delayed jump this class posted, whether from the playback observer or from
        // playConversationMusic.
        autoPlayHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 更新聊天要播放音乐的速度
     */
    fun updateChatPlaySpeed(needCheckJump: Boolean, speed: Float) {
        // A speed of 0 turns auto-play off: the player rate goes back to 1.0, "isAutoPlay" becomes
        // false and any pending jump is dropped.
        if (speed == 0f) {
            //不播放音乐
            chatPlayer?.with()?.onDerailleur(false, 1.0f)
            saveData("isAutoPlay", false)
            autoPlayHandler.removeCallbacksAndMessages(null)
        } else {
            // checkIsJumpToNextCon runs before "isAutoPlay" is set true, so it still sees the old
            // value and only jumps when auto-play was off until now.
            if (needCheckJump) {
                //下一个对话
                checkIsJumpToNextCon()
            }
            chatPlayer?.with()?.onDerailleur(false, speed)
            saveData("isAutoPlay", true)
        }
    }

    /**
     * 检查是否需要调到下个文本
     */
    private fun checkIsJumpToNextCon() {
        val shatter =
            if (fragment == null) shatterManager?.shatterCache?.getShatter(MomentsTheaterDetailShatter::class.java.simpleName) as? MomentsTheaterDetailShatter
            else shatterManagerFragment?.shatterCache?.getShatter(MomentsTheaterDetailShatter::class.java.simpleName) as? MomentsTheaterDetailShatter
        val currentConversation = shatter?.currConversation
        val isSettingOpt: Boolean = getSaveData<Boolean>("isSettingOpt").orDef()
        val doAutoPlay: Boolean = getSaveData<Boolean>("isAutoPlay").orDef()
        //是否需要跳转到下个对话，下面的几个条件都要满足
        var needJump = currentConversation?.audioUrl.isNullOrEmpty() || chatPlayer?.with()?.isIdle().orDef()
        if (currentConversation?.type != 1 && currentConversation?.type != 2) {
            //该对话为文字和旁白才需要自动跳转
            needJump = false
        }
        if (isSettingOpt) {
            //正在修改语速大小，是静态的，不需要自动跳转
            needJump = false
        }
        // When auto-play was already on, the delayed task or the observer handles the jump, so
        // skipping here avoids advancing twice.
        if (needJump && !doAutoPlay) {
            KLog.i("剧场式", "jumpNextConversation from autoJumpToNext")
            shatter?.jumpNextConversation()
        }
    }

    /**
     * 播放对话音乐
     */
    fun playConversationMusic(conversation: ConversationBean?) {
        //判断章节数据是否加载结束了
        val isLoadDataFinish: Boolean? = getSaveData("isLoading")
        // While "isLoading" is true the request is only remembered;
        // playConversationMusicWhenFinishLoading replays it later for the detail shatter's current
        // line.
        if (isLoadDataFinish == true) {
            //目前数据还在加载中
            hasConversationMusic = true
            return
        }
        if (conversation == null) {
            return
        }
        //当前播放速度
        val currentPlaySpeed: Float = getSaveData<Float>("currPlaySpeed").orDef()
        //先清空之前的延期处理
        autoPlayHandler.removeCallbacksAndMessages(null)
        //有音频时，播放当前的音乐
        if (!conversation.audioUrl.isNullOrEmpty()) {
            KLog.i("剧场式", "播放当前对话语音，audioUrl = ${conversation.audioUrl} 音频长度 = ${conversation.audioLength}")
            val songInfo = SongInfo()
            // The clip is keyed by the MD5 of its URL, and its path comes from asHeartTheaterPath.
            songInfo.songId = conversation.audioUrl?.md5().orEmpty()
            songInfo.songUrl = conversation.audioUrl?.asHeartTheaterPath().orEmpty()
            //随便一个名称，可以判断是否播放结束
            songInfo.songName = conversation.type.toString()
            chatPlayer?.with()?.handleAudioFocus(false)?.playMusicByInfo(songInfo)
            //更新音乐播放速度
            if (currentPlaySpeed != 0f) {
                // needCheckJump is false so nothing jumps while the clip is starting; this call
                // also sets "isAutoPlay" to true.
                updateChatPlaySpeed(false, currentPlaySpeed)
            }
        } else {
            //没有音频时停止播放音乐，这里是表示静态剧情或者是旁白
            chatPlayer?.with()?.stopMusic()
            //如果音乐停止，但是速度不为0，就需要跳转到下个字体
            if (currentPlaySpeed != 0f) {
                //设置自动播放
                saveData("isAutoPlay", true)
            }
            val isSettingOpt: Boolean = getSaveData<Boolean>("isSettingOpt").orDef()
            val doAutoPlay: Boolean = getSaveData<Boolean>("isAutoPlay").orDef()
            // This is checked after "isAutoPlay" is saved, so the flag stays on for later lines
            // even when this one waits for a tap.
            if (isSettingOpt) {
                //用户调整了速度大小，这时文字是静态的，需要人为点击切换下个文字
                return
            }
            if (doAutoPlay) {
                //只处理旁白和对话，其他的不处理
                if (conversation.type == 1 || conversation.type == 2) {
                    //先清空之前的延期处理
                    autoPlayHandler.removeCallbacksAndMessages(null)
                    // Silent lines wait 2000 ms before the exit animation and the jump, giving the
                    // reader time with the text.
                    autoPlayHandler.postDelayed({
                        KLog.i("剧场式", "jumpNextConversation from autoPlayHandler")
                        val fadeInShatter =
                            if (fragment == null) shatterManager?.shatterCache?.getShatter(MomentsTheaterContainerShatter::class.java.simpleName) as? MomentsTheaterContainerShatter
                            else shatterManagerFragment?.shatterCache?.getShatter(MomentsTheaterContainerShatter::class.java.simpleName) as? MomentsTheaterContainerShatter
                        fadeInShatter?.playExitAnimation {
                            //退出动画结束后跳转到下个对话
                            val detailShatter =
                                if (fragment == null) shatterManager?.shatterCache?.getShatter(MomentsTheaterDetailShatter::class.java.simpleName) as? MomentsTheaterDetailShatter
                                else shatterManagerFragment?.shatterCache?.getShatter(MomentsTheaterDetailShatter::class.java.simpleName) as? MomentsTheaterDetailShatter
                            detailShatter?.jumpNextConversation()
                        }
                    }, 2000)
                }
            }
        }
    }

    /**
     * 数据加载完成后，播放当前对话的音乐
     */
    fun playConversationMusicWhenFinishLoading() {
        // Runs only if a play request was deferred during loading; the flag is cleared first so a
        // second call does nothing.
        if (hasConversationMusic) {
            hasConversationMusic = false
            val shatter =
                if (fragment == null) shatterManager?.shatterCache?.getShatter(MomentsTheaterDetailShatter::class.java.simpleName) as? MomentsTheaterDetailShatter
                else shatterManagerFragment?.shatterCache?.getShatter(MomentsTheaterDetailShatter::class.java.simpleName) as? MomentsTheaterDetailShatter
            playConversationMusic(shatter?.currConversation)
        }
    }

    /**
     * 播放背景音乐
     */
    fun playBackgroundMusic() {
        //是否打开了背景音乐开关
        val isOpenBgMusic: Boolean? = getSaveData("isOpenBgMusic")
        // Only an explicit false blocks playback; a null value, meaning the switch was never
        // saved, lets the music play.
        if (isOpenBgMusic == false) {
            KLog.i("剧场式", "播放背景音乐开关是关闭的")
            return
        }
        KLog.i("剧场式", "播放背景音乐")
        //先获取当前章节，判断是否存在背景音乐
        val shatter =
            if (fragment == null) shatterManager?.shatterCache?.getShatter(MomentsTheaterDetailShatter::class.java.simpleName) as? MomentsTheaterDetailShatter
            else shatterManagerFragment?.shatterCache?.getShatter(MomentsTheaterDetailShatter::class.java.simpleName) as? MomentsTheaterDetailShatter
        // Without a detail shatter or a current chapter there is nothing to play, so the method
        // returns.
        val currentChapter = shatter?.currChapter ?: return
        val musicUrl = currentChapter.musicUrl?.asHeartTheaterPath()
        KLog.i("剧场式", "musicUrl = $musicUrl")
        if (musicUrl.isNullOrEmpty()) {
            // A chapter without music stops whatever the previous chapter was looping.
            bgMusicPlayer?.with()?.stopMusic()
        } else {
            //暂停了之后，继续播放
            if (bgMusicPlayer?.with()?.isPaused() == true) {
                // A paused player is resumed rather than restarted; otherwise the URL plays with
                // looping on completion.
                bgMusicPlayer?.with()?.restoreMusic()
            } else {
                bgMusicPlayer?.with()?.handleAudioFocus(false)?.isLoopWhenCompletion(true)?.playMusicByUrl(musicUrl)
            }
        }
    }

    /**
     * 背景音乐开关切换
     */
    fun switchBackgroundMusic(isOpen: Boolean) {
        KLog.i("剧场式", "背景音乐开关，当前 = $isOpen")
        if (isOpen) {
            //暂停了之后，继续播放
            if (bgMusicPlayer?.with()?.isPaused() == true) {
                bgMusicPlayer?.with()?.restoreMusic()
                KLog.i("剧场式", "==背景音乐恢复播放==")
            }
        } else {
            bgMusicPlayer?.with()?.pauseMusic()
            KLog.i("剧场式", "==背景音乐暂停==")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(messageBean: EventBusBean<String?>?) {
        when (messageBean?.key) {
            "KEY_APP_ON_FOREGROUND" -> {
                // isPlayingBgMusic is set only when this code paused playing music on
                // backgrounding, so returning to the foreground resumes that music but not music
                // that was already paused.
                if (isPlayingBgMusic) {
                    bgMusicPlayer?.with()?.restoreMusic()
                    isPlayingBgMusic = false
                }
            }
            "KEY_APP_ON_BACKGROUND" -> {
                if (bgMusicPlayer?.with()?.isPlaying() == true) {
                    bgMusicPlayer?.with()?.pauseMusic()
                    isPlayingBgMusic = true
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending jumps are cancelled first so that a delayed callback cannot reach sibling
        // shatters after teardown; then both players are stopped.
        autoPlayHandler.removeCallbacksAndMessages(null)
        EventBusUtils.unregister(this)
        bgMusicPlayer?.with()?.stopMusic()
        chatPlayer?.with()?.stopMusic()
    }

}
